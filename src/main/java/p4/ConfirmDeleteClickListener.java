/*
 * On click, dismisses the dialog and then queries the media store for the row whose DATA column
 * equals path. It searches the video collection when the gallery's video tab is active and the
 * image collection otherwise. The row's id is appended to that collection's URI and passed with
 * the gallery's delete launcher to deleteMedia.
 */
package p4;

import android.app.Dialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fendatix.timewrapcam.GalleryActivity;

/**
 * Closes the delete dialog, finds the media store entry of path in the current tab's collection
 * and deletes it through the gallery.
 */
public class ConfirmDeleteClickListener implements View.OnClickListener {

    public final GalleryActivity activity;
    public final Dialog dialog;
    public final String path;

    public ConfirmDeleteClickListener(GalleryActivity activity, Dialog dialog, String path) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Uri collection = activity.isVideoTab ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // If the query returns null or no rows, id stays 0, and the URI passed on ends in 0.
        long id = 0;
        Cursor cursor = activity.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                id = cursor.getLong(0);
            // The cursor is closed as soon as the id has been read, before the delete starts.
            cursor.close();
        }
        activity.deleteMedia(activity.deleteLauncher, ContentUris.withAppendedId(collection, id));
    }
}
