package com.fendatix.timewrapcam;

import android.view.MenuItem;

import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.widget.d1_2;

/**
 * Menu click handler for one gallery row. It closes the popup, then passes the item title and that
 * row's path to handleMenuAction.
 */
public final class GalleryMenuItemListener implements d1_2.a_2 {

    public final GalleryItemMenuContext itemHolder;
    public final d1_2 popupMenu;
    public final int position;

    public GalleryMenuItemListener(GalleryItemMenuContext itemHolder, d1_2 popupMenu, int position) {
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

        // position is fixed when the listener is made, so if itemList changes before the click,
        // another entry's path or an IndexOutOfBoundsException results.
        itemHolder.adapter.activity.handleMenuAction(item.getTitle(), itemHolder.adapter.activity.itemList.get(position).path);
    }
}
