/*
 * Opens the per-image popup menu. On a tap of img_menu it marks the gallery as being on the image
 * tab, stores the row position in imagePosition and shows popup_menu. The menu's
 * GalleryMenuItemListener receives the adapter as GalleryItemMenuContext, the popup and the
 * position.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.fendatix.timewrapcam.GalleryActivity;
import com.fendatix.timewrapcam.GalleryItemMenuContext;
import com.fendatix.timewrapcam.GalleryMenuItemListener;
import com.fendatix.timewrapcam.R;

public final class ImageMenuClickListener implements View.OnClickListener {

    public final ImageGalleryAdapter owner;
    /**
     * Fixed when the row was bound; it does not follow the row if items move later.
     */
    public final int position;


    public ImageMenuClickListener(ImageGalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This cast runs before the id check, so every click needs the owner to implement
        // GalleryItemMenuContext.
        GalleryItemMenuContext menuContext = (GalleryItemMenuContext) owner;
        if (v.getId() == R.id.img_menu) {
            // the adapter's context is the hosting gallery screen
            GalleryActivity activity = (GalleryActivity) owner.context;
            activity.isVideoTab = false;
            // The same value goes to the activity's imagePosition and to the menu listener.
            int selected = activity.imagePosition = position;
            PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new GalleryMenuItemListener(menuContext, popupMenu, selected));
            popupMenu.show();
        }
    }
}
