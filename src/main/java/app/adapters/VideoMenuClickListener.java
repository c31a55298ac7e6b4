/*
 * Opens the per-video popup menu. A tap on img_menu flags the gallery as on the video tab, stores
 * the row position in videoPosition and shows popup_menu. The menu's ChildMenuItemListener
 * receives the adapter as GalleryListAdapter, the popup and the position.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.fendatix.timewrapcam.ChildMenuItemListener;
import com.fendatix.timewrapcam.GalleryActivity;
import com.fendatix.timewrapcam.GalleryListAdapter;
import com.fendatix.timewrapcam.R;

public final class VideoMenuClickListener implements View.OnClickListener {

    public final VideoGalleryAdapter owner;
    public final int position;

    public VideoMenuClickListener(VideoGalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This cast runs before the id check, so every click needs the owner to be a
        // GalleryListAdapter.
        GalleryListAdapter listAdapter = (GalleryListAdapter) owner;
        if (v.getId() == R.id.img_menu) {
            // the adapter's context is the hosting gallery screen
            GalleryActivity activity = (GalleryActivity) owner.context;
            activity.isVideoTab = true;
            // The position is the one fixed when the row was bound, written to the activity and
            // handed to the menu listener.
            int selected = activity.videoPosition = position;
            PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ChildMenuItemListener(listAdapter, popupMenu, selected));
            popupMenu.show();
        }
    }
}
