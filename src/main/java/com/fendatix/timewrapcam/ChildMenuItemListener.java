package com.fendatix.timewrapcam;

import android.view.MenuItem;

import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.widget.d1_2;

/**
 * Menu click handler for a child row. It passes the item title and the path at position in
 * childItemList to handleMenuAction.
 */
public final class ChildMenuItemListener implements d1_2.a_2 {

    public final GalleryListAdapter itemHolder;
    public final d1_2 popupMenu;
    public final int position;

    public ChildMenuItemListener(GalleryListAdapter itemHolder, d1_2 popupMenu, int position) {
        this.itemHolder = itemHolder;
        this.popupMenu = popupMenu;
        this.position = position;
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        i_2 popupHelper = popupMenu.c;
        if (popupHelper.b()) {
            popupHelper.j.dismiss();
        }

        // position is captured at creation, so the list must still have that entry when the click
        // arrives.
        itemHolder.adapterOwner.activity.handleMenuAction(item.getTitle(), itemHolder.adapterOwner.activity.childItemList.get(position).path);
    }
}
