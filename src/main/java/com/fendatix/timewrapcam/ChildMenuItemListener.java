package com.fendatix.timewrapcam;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Menu click handler for a child row. It passes the item title and the path at position in
 * videos to handleAction.
 */
public final class ChildMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final GalleryListAdapter adapter;
    public final PopupMenu popupMenu;
    public final int position;

    public ChildMenuItemListener(GalleryListAdapter adapter, PopupMenu popupMenu, int position) {
        this.adapter = adapter;
        this.popupMenu = popupMenu;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        popupMenu.dismiss();

        // position is captured at creation, so the list must still have that entry when the click
        // arrives.
        adapter.adapterOwner.activity.handleAction(item.getTitle(), adapter.adapterOwner.activity.videos.get(position).path);
        return true;
    }
}
