/*
 * Supplies the filter picker list: each row shows a filter's thumbnail and title, and a tap on the
 * thumbnail goes through FilterClickListener, which saves the choice and opens the camera screen.
 * Rows come from the FilterItem list given at construction. onCreateViewHolder inflates
 * filter_item, FilterViewHolder caches its image and text views, and onBindViewHolder fills them
 * by position. Each item's icon string picks a bundled drawable through a fixed chain of names.
 * Every bind wraps the thumbnail in a fresh AnimationConstants that carries the click listener,
 * and the item list and host activity are shared with FilterClickListener through public fields.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatix.timewrapcam.FilterActivity;
import com.fendatix.timewrapcam.R;
import com.fendatix.timewrapcam.filters.FilterItem;

import java.util.List;

import adapters.FilterAdapterListener;

import n8.AnimationConstants;

public final class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Used in binding for its Resources and package name.
     */
    public final Context context;
    /**
     * Read by getItemCount, by binding and by FilterClickListener at click time, so RecyclerView
     * needs a notify call after any change to it.
     */
    public final List<FilterItem> items;
    /**
     * Typed as the listener interface, but the constructor only ever assigns a FilterActivity
     * here, which FilterClickListener relies on when it casts it back.
     */
    public final FilterAdapterListener activity;

    public FilterAdapter(FilterActivity context, List<FilterItem> items, FilterActivity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        FilterItem item = items.get(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);

        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FilterItem item = items.get(position);
        int id;

        String filterName = item.getIcon();
        Resources resources = context.getResources();
        id = resources.getIdentifier(filterName, "drawable", context.getPackageName());
        Log.e("str", "" + filterName);

        // Each known icon name maps to a bundled drawable, several under a different resource name
        // (reel to photoreel, oil to oilpaint, bignose to big_nose, twins to identicaltwins, net
        // to fishing_net); matching is case-sensitive, so Reel would not match.
        if ("none".equals(filterName)) {
            id = R.drawable.no_filter;

        } else if ("zombie".equals(filterName)) {
            id = R.drawable.zombie;

        } else if ("blacknwhite".equals(filterName)) {
            id = R.drawable.blacknwhite;

        } else if ("blur".equals(filterName)) {
            id = R.drawable.blur;

        } else if ("threshold".equals(filterName)) {
            id = R.drawable.threshold;

        } else if ("nightvision".equals(filterName)) {
            id = R.drawable.nightvision;

        } else if ("vintage".equals(filterName)) {
            id = R.drawable.vintage;

        } else if ("bar".equals(filterName)) {
            id = R.drawable.bar;

        } else if ("weaved".equals(filterName)) {
            id = R.drawable.weaved;

        } else if ("reel".equals(filterName)) {
            id = R.drawable.photoreel;

        } else if ("spotlight".equals(filterName)) {
            id = R.drawable.spotlight;

        } else if ("avatar".equals(filterName)) {
            id = R.drawable.avatar;

        } else if ("noise".equals(filterName)) {
            id = R.drawable.noise;

        } else if ("oil".equals(filterName)) {
            id = R.drawable.oilpaint;

        } else if ("edge".equals(filterName)) {
            id = R.drawable.edge;

        } else if ("censored".equals(filterName)) {
            id = R.drawable.censored;

        } else if ("bignose".equals(filterName)) {
            id = R.drawable.big_nose;

        } else if ("twins".equals(filterName)) {
            id = R.drawable.identicaltwins;

        } else if ("saturation".equals(filterName)) {
            id = R.drawable.saturation;

        } else if ("net".equals(filterName)) {
            id = R.drawable.fishing_net;
        } else if ("ghost".equals(filterName)) {
            id = R.drawable.ghost;
        } else {
            // Any name not listed, including a null icon since equals is called on the literals,
            // shows no_filter, the same image as none.
            id = R.drawable.no_filter;
        }


        Drawable draw=resources.getDrawable(id);

        ((FilterViewHolder) holder).thumbnail.setImageDrawable(draw);

        ((FilterViewHolder) holder).title.setText(item.getTitle());

        // A new wrapper is built on every bind, including rebinds of recycled holders, so the
        // FilterClickListener handed to it below refers to the holder being bound now.
        AnimationConstants animation = new AnimationConstants(((FilterViewHolder) holder).thumbnail);
        animation.setScaleMode();
        animation.setScale(10.0f);
        animation.pushDuration = 50L;
        animation.releaseDuration = 125L;
        animation.releaseInterpolator = animation.pushInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
        // FilterClickListener only acts when the clicked view's id is imgFilter, which is the
        // thumbnail wrapped here.
        animation.setOnClickListener(new FilterClickListener(this, (FilterViewHolder) holder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Inner holder that looks up the thumbnail and title once per inflated row, so binding needs
     * no view lookups.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.imgFilter);
            this.title = itemView.findViewById(R.id.txt_name);
        }
    }

}
