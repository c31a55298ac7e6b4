/*
 * Shows one file, named by the path and IsVideo extras, as a playing video or as an image loaded
 * by Glide, with an adaptive banner ad at the bottom. Share, home and delete buttons are driven by
 * one AnimationConstants click listener. Share wraps the file in a FileProvider content URI and
 * opens a chooser. Home finishes the static FilterActivity and GalleryActivity instances, then
 * leaves. Delete looks up the MediaStore row whose DATA equals the path and hands its URI to
 * deleteMedia. deleteMedia either deletes at once or starts a system confirmation whose answer
 * comes back to deleteLauncher; both success paths toast and go back.
 */
package com.fendatix.timewrapcam;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import n8.AnimationConstants;

public class PreviewActivity extends AppCompatActivity {

    public RelativeLayout shareLayout, homeLayout, deleteLayout;
    public ImageView previewImage;

    public String filePath;
    public boolean videoMode;

    public VideoView previewVideo;

    /**
     * Assigned in an instance initializer so the launcher exists before onCreate. The Activity
     * Result API requires registration before the activity is STARTED, and deleteMedia launches
     * through it later.
     */
    public final ActivityResultLauncher deleteLauncher;
    {
        // Receives the outcome of the system delete-confirmation request
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // RESULT_OK means the user approved the system delete request. The toast and
                // return then match the direct-delete success path in deleteMedia, while a cancel
                // or any other code only shows the failure toast.
                if (result.getResultCode() == RESULT_OK) {
                    Toast.makeText(PreviewActivity.this, "File Delete Successfully!", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Toast.makeText(PreviewActivity.this, "Issue in file delete!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public LinearLayout adContainer;
    public AdView bannerAd;

    /**
     * The back arrow, the home button and a successful delete all leave through here. It plays the
     * left-to-right slide, which reverses the transition set in onCreate.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so a failure leaves the screen partly built
        // instead of closing it.
        try {
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
            setContentView(R.layout.activity_preview);

            setupBannerAd();

            // IsVideo defaults to true, so an intent without that extra is treated as a video.
            videoMode = getIntent().getBooleanExtra("IsVideo", true);
            // A missing path extra gives null here. new File(null) then throws
            // NullPointerException in either branch below, which the catch prints and setup stops.
            filePath = getIntent().getStringExtra("path");

            shareLayout = findViewById(R.id.lay_share);
            homeLayout = findViewById(R.id.lay_home);
            deleteLayout = findViewById(R.id.lay_delete);
            previewVideo = findViewById(R.id.videoView);
            previewImage = findViewById(R.id.imageView);
            ImageView backArrow = findViewById(R.id.img_back);
            backArrow.setOnClickListener(v -> onBackPressed());

            if (videoMode) {
                previewVideo.setVisibility(View.VISIBLE);
                previewImage.setVisibility(View.GONE);
                // The video is read straight from a file URI, and playback begins only once the
                // player reports it is prepared.
                previewVideo.setVideoURI(Uri.fromFile(new File(filePath)));
                previewVideo.setOnPreparedListener(mediaPlayer -> previewVideo.start());
            } else {
                previewVideo.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
                // Glide decodes the file asynchronously and fills previewImage when ready.
                Glide.with(this).load(Uri.fromFile(new File(filePath))).into(previewImage);
            }

            // The three button layouts are handed to AnimationConstants together, and one listener
            // below tells them apart by view id.
            AnimationConstants animator = new AnimationConstants(new View[]{shareLayout, homeLayout, deleteLayout});
            animator.setScale(10f);
            animator.setScaleMode();
            animator.pushInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
            animator.releaseInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
            animator.setOnClickListener(v -> {
                if (v.getId() == R.id.lay_share) {
                    if (videoMode) {
                        // The intent data and the stream extra both carry contentUri, built from the
                        // trimmed path against the authority "<package name>.provider"; a file URI
                        // would throw on leaving the app from API 24.
                        File file = new File(filePath.trim());
                        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setDataAndType(contentUri, "video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        shareIntent.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        );
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                    } else {
                        File file = new File(filePath.trim());
                        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setDataAndType(contentUri, "image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        shareIntent.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        );
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                    }
                } else if (v.getId() == R.id.lay_home) {
                    // Each earlier screen is finished only when its static instance is set, and
                    // then this screen leaves as well, so neither FilterActivity nor
                    // GalleryActivity is shown again on the way back.
                    if (FilterActivity.instance != null)
                        FilterActivity.instance.finish();
                    if (GalleryActivity.instance != null)
                        GalleryActivity.instance.finish();
                    onBackPressed();
                } else if (v.getId() == R.id.lay_delete) {
                    if (videoMode) {
                        // Searches the whole external Files table for rows whose DATA column
                        // equals filePath, asking only for the _ID column.
                        String column_name = MediaStore.Video.Media._ID;
                        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{column_name}, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath}, null);

                        // id stays 0 when the cursor is null or has no rows. If several rows
                        // match, the loop keeps the last one.
                        long id = 0;
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(column_name)));
                            }
                            cursor.close();
                        }

                        // Appends the id to the external video collection URI. For example, id 42
                        // gives that collection's URI followed by /42.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
                        deleteMedia(deleteLauncher, uri);
                    } else {
                        // Same lookup as the video branch, but the id is appended to the external
                        // images collection.
                        String column_name = MediaStore.Images.Media._ID;
                        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{column_name}, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath}, null);

                        long id = 0;
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(column_name)));
                            }
                            cursor.close();
                        }
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                        deleteMedia(deleteLauncher, uri);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches an adaptive banner sized to the screen width in dp. For example, 1080 px at density
     * 2.625 gives 411.43, which truncates to 411.
     */
    public final void setupBannerAd() {
        // The banner is created in code and added to this container before it loads, so it takes
        // the container's place in the layout.
        adContainer = findViewById(R.id.adsmultyViews);
        bannerAd = new AdView(getApplicationContext());
        bannerAd.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainer.addView(bannerAd);

        AdRequest adRequest = new AdRequest.Builder().build();

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = outMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);

        // The adaptive size is computed from the dp width worked out above, so the banner height
        // follows the device width.
        AdSize adSize = AdSize.getAdaptiveSize(PreviewActivity.this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
        // PreviewAdListener ignores load failures, so a banner that fails leaves nothing to show.
        bannerAd.setAdListener(new PreviewAdListener());
    }

    // Deletes directly, or asks the user to confirm through the system when access is denied
    public final void deleteMedia(ActivityResultLauncher launcher, Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        try {
            // delete returns the number of rows removed, and any count above zero counts as
            // success. A missing row gives 0 and only shows the failure toast.
            if (contentResolver.delete(uri, null, null) > 0) {
                Toast.makeText(this, "File Delete Successfully!", Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else {
                Toast.makeText(this, "Issue in file delete!", Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException e) {
            // pendingIntent stays null below API 29, and on API 29 when the exception is not
            // recoverable. In those cases the SecurityException is dropped with no toast.
            PendingIntent pendingIntent = null;
            // From API 30, createDeleteRequest builds a system confirmation for the one-item URI
            // list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uriList = new ArrayList<>();
                uriList.add(uri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException exception = (RecoverableSecurityException) (e);
                    pendingIntent = exception.getUserAction().getActionIntent();
                }
            }
            if (pendingIntent != null) {
                IntentSender sender = pendingIntent.getIntentSender();
                // The user's answer comes back to the callback registered on deleteLauncher, which
                // shows the toast and returns on success.
                launcher.launch(new IntentSenderRequest.Builder(sender).build());
            }
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
