/*
 * Base adapter for the gallery's video grid, built like the image adapter. Rows are video_item
 * views whose thumbnail Glide loads from each VideoItem's path, center-cropped and with no
 * transition animation, and whose menu button opens VideoMenuClickListener. That listener casts
 * the adapter to GalleryListAdapter, so a concrete subclass must be one. The VideoItem list is
 * held by reference and read on every bind and count.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fendatix.timewrapcam.GalleryActivity;
import com.fendatix.timewrapcam.R;

import java.util.ArrayList;

public abstract class VideoGalleryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<v4.VideoItem> videos;

    public VideoGalleryAdapter(GalleryActivity context, ArrayList<v4.VideoItem> videos) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        try {
            // Uses videoHolder.getAdapterPosition() instead of the position argument, for both the path and the menu
            // listener.
            int pos=videoHolder.getAdapterPosition();
            Context context = this.context;
            if (context == null) {
                // Caught below like any other failure, so a null context leaves the row without a
                // thumbnail or menu listener for this bind.
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            RequestManager requestManager = Glide.with(context);
            // Concatenation gives Glide a String path for load; a null path becomes the text null.
            String source = "" + this.videos.get(pos).path;
            // centerCrop fills the thumbnail view by cropping, and dontAnimate shows the image
            // without a fade-in.
            requestManager.load(source).centerCrop().dontAnimate().into(videoHolder.thumbnail);

            // The listener keeps pos, the same index used for the thumbnail above.
            videoHolder.menuButton.setOnClickListener(new VideoMenuClickListener(this, pos));
        } catch (Exception e) {

            e.toString();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
