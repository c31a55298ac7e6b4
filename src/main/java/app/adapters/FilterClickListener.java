/*
 * Handles a tap on a filter thumbnail. It reads the item at the holder's current position and
 * saves that filter's name and full-image flag in PreferenceStore under SCAN_FILTER_NAME and
 * SCAN_FILTER_FULLIMAGE. It then starts FreezeCameraActivity from the hosting FilterActivity and
 * asks the adapter to redraw every row.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.fendatix.timewrapcam.FilterActivity;
import com.fendatix.timewrapcam.FreezeCameraActivity;
import com.fendatix.timewrapcam.R;
import com.fendatix.timewrapcam.filters.FilterItem;

import storage.PreferenceStore;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final FilterAdapter.FilterViewHolder viewHolder;

    public FilterClickListener(FilterAdapter adapter, FilterAdapter.FilterViewHolder viewHolder) {

        this.adapter = adapter;
        this.viewHolder = viewHolder;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgFilter) {

            // The item is looked up at click time through viewHolder.getAdapterPosition(), not taken from a value
            // stored at bind.
            FilterItem item = adapter.items.get(viewHolder.getAdapterPosition());

            // The cast holds because FilterAdapter's constructor only accepts a FilterActivity for
            // this field.
            FilterActivity activity = (FilterActivity) adapter.activity;

            if (item != null) {
                PreferenceStore.putString(activity, "SCAN_FILTER_NAME", item.getName());
                // Stored as an int: 1 for a full-image filter, 0 otherwise.
                PreferenceStore.putInt(activity, "SCAN_FILTER_FULLIMAGE", item.isFullImageFilter() ? 1 : 0);
                activity.startActivity(new Intent(activity, FreezeCameraActivity.class));
            }
            // Runs even when the looked-up item is null.
            adapter.notifyDataSetChanged();

        }

    }
}
