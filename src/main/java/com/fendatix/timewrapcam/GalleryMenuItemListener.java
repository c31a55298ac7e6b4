package com.fendatix.timewrapcam;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Menu click handler for one gallery row. It closes the popup, then passes the item title and that
 * row's path to handleAction.
 */
public final class GalleryMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final GalleryItemMenuContext adapter;
    public final PopupMenu popupMenu;
    public final int position;

    public GalleryMenuItemListener(GalleryItemMenuContext adapter, PopupMenu popupMenu, int position) {
        this.adapter = adapter;
        this.popupMenu = popupMenu;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        popupMenu.dismiss();

        // position is fixed when the listener is made; the image grid is rebound whenever images is
        // replaced, so it names this row's own entry.
        adapter.tabListener.activity.handleAction(item.getTitle(), adapter.tabListener.activity.images.get(position).path);
        return true;
    }
}
