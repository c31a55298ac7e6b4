/*
 * Base adapter for the gallery's image grid. Each row is an image_item view whose thumbnail Glide
 * loads from an ImageItem's file path, plus a menu button wired to ImageMenuClickListener. That
 * listener casts the adapter to GalleryItemMenuContext, so a concrete subclass has to implement
 * it. The list passed in is held by reference and read on every bind and count.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fendatix.timewrapcam.GalleryActivity;
import com.fendatix.timewrapcam.R;

import java.io.File;
import java.util.ArrayList;

public abstract class ImageGalleryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<v4.ImageItem> images;

    public ImageGalleryAdapter(GalleryActivity context, ArrayList<v4.ImageItem> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        try {
            Context context = this.context;
            if (context == null) {
                // This throw lands in the catch below like any other failure, so a null context
                // leaves the row without a loaded thumbnail or menu listener for this bind.
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            // The position argument picks the item, and Uri.fromFile turns its raw path into a
            // file URI for Glide.
            Glide.with(context).load(Uri.fromFile(new File(this.images.get(position).path))).into(imageHolder.thumbnail);
            // The listener keeps this bind-time position, which ImageMenuClickListener later
            // writes to the activity.
            imageHolder.menuButton.setOnClickListener(new ImageMenuClickListener(this, position));
        } catch (Exception e) {

            e.toString();
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
