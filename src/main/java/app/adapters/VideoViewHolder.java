/*
 * Holds the thumbnail and menu-button views of one video_item row. The root is set non-clickable
 * and non-focusable, and VideoGalleryAdapter puts its click handling only on menuButton.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatix.timewrapcam.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public ImageView menuButton;

    public VideoViewHolder(View view) {
        super(view);
        try {

            view.setClickable(false);
            view.setFocusable(false);
            thumbnail = view.findViewById(R.id.videoTumb);
            menuButton = view.findViewById(R.id.img_menu);

        } catch (Exception e) {

            e.toString();
        }
    }

}
