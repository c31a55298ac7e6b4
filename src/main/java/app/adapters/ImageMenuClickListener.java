package app.adapters;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.fendatix.timewrapcam.GalleryActivity;
import com.fendatix.timewrapcam.GalleryItemMenuContext;
import com.fendatix.timewrapcam.GalleryMenuItemListener;
import com.fendatix.timewrapcam.R;

public final class ImageMenuClickListener implements View.OnClickListener {

    public final ImageGalleryAdapter owner;
    public final int position;


    public ImageMenuClickListener(ImageGalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast runs before the id check, so every click fails unless the concrete adapter
        // implements GalleryItemMenuContext.
        GalleryItemMenuContext menuContext = (GalleryItemMenuContext) owner;
        if (v.getId() == R.id.img_menu) {
            // the adapter's context is the hosting gallery screen
            GalleryActivity activity = (GalleryActivity) owner.context;
            boolean shown = false;
            // The image flag and position are set on the activity before the popup is built, so
            // the menu listener can tell which item was chosen.
            activity.isVideoMenu = false;
            int selected = activity.selectedImagePosition = position;
            PopupMenu popupMenu = new PopupMenu(activity, v);
            new i.f_2(activity).inflate(R.menu.popup_menu, popupMenu.a);
            popupMenu.d = new GalleryMenuItemListener(menuContext, popupMenu, selected);
            MenuPopupHelper popupHelper = popupMenu.c;
            // If b() is true, the popup counts as shown. Otherwise it is shown only when f is set,
            // and with neither the listener throws.
            if (!popupHelper.b()) {
                if (popupHelper.f != null) {
                    popupHelper.showPopup(0, 0, false, false);
                    shown = true;
                }
            } else {
                shown = true;
            }
            if (!shown) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
        }
    }
}
