/*
 * Shows the app's saved videos and images in two switchable two-column grids, with share, delete
 * and view actions for each item. onResume starts a background scan of the Movies and Pictures
 * TimeWrapCamEffects folders, and its onPostExecute refills the video list, replaces the image
 * list and rebuilds the adapters. The two tab listeners set isVideoTab, which decides the list,
 * adapter and position that handleAction, deleteMedia and the delete-result callback act on.
 * Deletion goes straight through the ContentResolver or, when that is refused, through a system
 * confirmation whose result comes back to a launcher.
 */
package com.fendatix.timewrapcam;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import v4.GalleryDecoration;
import v4.ImageItem;
import v4.VideoItem;

import n8.AnimationConstants;

/**
 * GalleryActivity
 * <p>
 * Gallery holder activity which holds all media files
 */
public class GalleryActivity extends AppCompatActivity {
  /**
   * Set to the activity in onCreate; nothing in this file clears it.
   */
  public static GalleryActivity instance;
  /**
   * Final, so its identity never changes: onPostExecute clears and refills this same list in
   * place.
   */
  public final ArrayList<VideoItem> videos = new ArrayList<>();
  /**
   * True while the video tab is shown. It selects which list, adapter, position and share MIME
   * type later actions use, and whether onPostExecute reopens the image tab.
   */
  public boolean isVideoTab = true;
  public RecyclerView videoRecycler;
  public RecyclerView imageRecycler;
  public TextView noVideosText;
  public TextView noImagesText;
  /**
   * Indexes of the items that deleteMedia and the delete-result callback remove. They must point
   * at the chosen item before deleteMedia runs, and still match when the system confirmation
   * returns.
   */
  public int videoPosition;
  public int imagePosition;
  public GalleryListAdapter videoAdapter;
  public GalleryItemMenuContext imageAdapter;
  /**
   * Not final: onPostExecute points it at the scanned list, so an adapter built earlier keeps the
   * old list object until ImageTabListener builds a new one.
   */
  public ArrayList<ImageItem> images = new ArrayList<>();
  /**
   * Last path passed to handleAction; Share reads it trimmed.
   */
  public String selectedPath = "";
  public RoundableLayout loadingLayout;
  public TextView videoTabTitle;
  public LinearLayout videoTabButton;
  public RoundableLayout videoDot;
  public TextView imageTabTitle;
  public LinearLayout imageTabButton;
  public RoundableLayout imageDot;
  /**
   * Receives the result of the system delete confirmation that deleteMedia can launch.
   */
  public final ActivityResultLauncher deleteLauncher;

  /**
   * Registering in the constructor meets the rule that registerForActivityResult runs before the
   * activity is STARTED. On RESULT_OK it removes the item at the open tab's position and refreshes
   * that adapter. Any other result only shows a toast.
   */
  public GalleryActivity() {
    // Register the launcher that handles the system's delete confirmation result
    deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
      if (result.getResultCode() == Activity.RESULT_OK) {
        Toast.makeText(GalleryActivity.this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
        if (!isVideoTab) {
          images.remove(imagePosition);
          imageAdapter.notifyDataSetChanged();
        } else {
          videos.remove(videoPosition);
          videoAdapter.notifyDataSetChanged();
        }
      } else {
        Toast.makeText(GalleryActivity.this, "File Not Deleted", Toast.LENGTH_SHORT).show();
      }
    });
  }

  public LinearLayout adContainer;
  public AdView bannerAd;

  /**
   * Finishes and plays the slide-to-right exit, the reverse of the slide-from-right entry set in
   * onCreate.
   */
  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Any exception in onCreate is only printed, and the activity stays open with whatever views
    // were set up before the failure.
    try {
      super.onCreate(savedInstanceState);
      overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);

      setContentView(R.layout.activity_gallery);
      // Must follow setContentView, since it looks up adsmultyViews in the inflated layout.
      setupBannerAd();

      instance = GalleryActivity.this;
      // disableDeathOnFileUriExposure is not public StrictMode API, so it is looked up by
      // reflection. A failed lookup or call is printed and startup goes on.
      try {
        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
        m.invoke(null);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // A VmPolicy built with no detections replaces the current one, so no VM-level StrictMode
      // checks run in this process.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

      loadingLayout = findViewById(R.id.loadingLayout);
      videoRecycler = findViewById(R.id.recyclerViewVideo);
      imageRecycler = findViewById(R.id.recyclerViewImage);
      noVideosText = findViewById(R.id.txtNoRecording);
      noImagesText = findViewById(R.id.txtNoImages);
      videoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
      imageRecycler.setLayoutManager(new GridLayoutManager(this, 2));

      // These managers replace the ones set just above. setHasFixedSize tells each RecyclerView
      // that adapter changes don't alter its own size.
      GridLayoutManager videoLayoutManager = new GridLayoutManager(this, 2);
      videoRecycler.setHasFixedSize(true);
      videoRecycler.setLayoutManager(videoLayoutManager);

      GridLayoutManager imageLayoutManager = new GridLayoutManager(this, 2);
      imageRecycler.setHasFixedSize(true);
      imageRecycler.setLayoutManager(imageLayoutManager);

      videoRecycler.addItemDecoration(new GalleryDecoration());
      imageRecycler.addItemDecoration(new GalleryDecoration());

      videoTabButton = findViewById(R.id.bt_video);
      imageTabButton = findViewById(R.id.bt_image);
      videoDot = findViewById(R.id.lay_video_dot);
      imageDot = findViewById(R.id.lay_image_dot);
      videoTabTitle = findViewById(R.id.txt_tab_video_title);
      imageTabTitle = findViewById(R.id.txt_tab_image_title);

      // Switching to the video tab only changes visibility and colours, and reuses the video
      // adapter that onPostExecute built.
      videoTabButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          isVideoTab = true;
          videoDot.setVisibility(View.VISIBLE);
          imageDot.setVisibility(View.INVISIBLE);

          videoTabTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
          imageTabTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_text_unselected_color));


          videoRecycler.setVisibility(View.VISIBLE);
          // Show the empty-state text when there are no videos
          if (videos.size() == 0)
            noVideosText.setVisibility(View.VISIBLE);
          else
            noVideosText.setVisibility(View.GONE);
          noImagesText.setVisibility(View.GONE);
          imageRecycler.setVisibility(View.GONE);
        }
      });
      imageTabButton.setOnClickListener(new ImageTabListener());
      ImageView btnBack = findViewById(R.id.img_back);

      // Configures the back button through AnimationConstants with a 50 ms push, a 125 ms release
      // and the class's default interpolator for both. The click listener calls onBackPressed only
      // when the clicked view is img_back.
      AnimationConstants backAnimation = new AnimationConstants(btnBack);
      backAnimation.setScaleMode();
      backAnimation.setScale(10.0f);
      backAnimation.pushDuration = 50L;
      backAnimation.releaseDuration = 125L;
      backAnimation.releaseInterpolator = backAnimation.pushInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR;
      backAnimation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v.getId() == R.id.img_back)
            onBackPressed();
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Adds a new AdView to adsmultyViews and sizes the banner with AdSize.getAdaptiveSize for the
   * screen width in dp, which is widthPixels divided by density. For example, 1080 pixels at
   * density 2.75 gives (int) 392.7 = 392 dp. The listener is attached after loadAd and ignores
   * load failures.
   */
  public final void setupBannerAd() {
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
    AdSize adSize = AdSize.getAdaptiveSize(GalleryActivity.this, (int) (widthPixels / density));
    bannerAd.setAdSize(adSize);
    bannerAd.loadAd(adRequest);
    bannerAd.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError adError) {
      }
    });
  }


  /**
   * Tries ContentResolver.delete first. On success it removes the entry at imagePosition or
   * videoPosition from the open tab's list, refreshes the adapter and updates the empty text. On a
   * SecurityException it builds a MediaStore delete request for this one URI on Android 11 and up,
   * or uses the RecoverableSecurityException's user action on Android 10. The resulting
   * IntentSender is started through the given launcher, so the list then changes only in that
   * launcher's callback.
   */
  public final void deleteMedia(ActivityResultLauncher activityResultLauncher, Uri selectedItemuri) {
    ContentResolver contentResolver = getContentResolver();
    try {
      contentResolver.delete(selectedItemuri, null, null);
      if (!isVideoTab) {
        images.remove(imagePosition);
        imageAdapter.notifyDataSetChanged();
        if (images.size() == 0)
          noImagesText.setVisibility(View.VISIBLE);
        else
          noImagesText.setVisibility(View.GONE);
      } else {
        videos.remove(videoPosition);
        videoAdapter.notifyDataSetChanged();
        if (videos.size() == 0)
          noVideosText.setVisibility(View.VISIBLE);
        else
          noVideosText.setVisibility(View.GONE);
      }
    } catch (SecurityException securityException) {
      PendingIntent pendingIntent;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ArrayList<Uri> selectedItemuris = new ArrayList<>();
        selectedItemuris.add(selectedItemuri);
        pendingIntent = MediaStore.createDeleteRequest(contentResolver, selectedItemuris);
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && securityException instanceof RecoverableSecurityException) {
          RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) securityException;
          pendingIntent = recoverableSecurityException.getUserAction().getActionIntent();
        } else {
          // Before Android 10, or for a non-recoverable exception, no request is made and the list
          // is left unchanged.
          pendingIntent = null;
        }
      }
      if (pendingIntent != null) {
        IntentSender sender = pendingIntent.getIntentSender();
        // No fill-in intent, and zero flag mask and flag values.
        IntentSenderRequest activityResultRequest = new IntentSenderRequest(sender, null, 0, 0);
        activityResultLauncher.launch(activityResultRequest);
      }
    }
  }

  /**
   * Dispatches on the exact labels Share, Delete or View; any other label does nothing. Share maps
   * the path to a content URI through FileProvider with authority package name plus .provider.
   * getUriForFile throws IllegalArgumentException for a file outside that provider's configured
   * paths. The receiver gets read and write grants. Delete only opens a dialog whose confirm
   * button gets a p4 listener with the path. View passes the path and the current tab as IsVideo.
   */
  public final void handleAction(CharSequence menuItemName, String path) {
    selectedPath = path;
    if (menuItemName.equals("Share")) {
      if (isVideoTab) {
        File file = new File(selectedPath.trim());
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setDataAndType(uri, "video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_using)));
      } else {
        File file = new File(selectedPath.trim());
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setDataAndType(uri, "image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_using)));
      }
    } else if (menuItemName.equals("Delete")) {
      final Dialog dialog = new Dialog(GalleryActivity.this, R.style.TransparentBackground);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_delete);
      dialog.show();
      RelativeLayout bt_Yes = dialog.findViewById(R.id.bt_save);
      bt_Yes.setOnClickListener(new p4.ConfirmDeleteClickListener(this, dialog, path));
      RelativeLayout bt_No = dialog.findViewById(R.id.bt_cancel);
      bt_No.setOnClickListener(new p4.CancelDeleteClickListener(dialog));
    } else if (menuItemName.equals("View")) {
      Intent i = new Intent(GalleryActivity.this, PreviewActivity.class);
      i.putExtra("path", path);
      i.putExtra("IsVideo", isVideoTab);
      startActivity(i);
    }
  }

  /**
   * Rescans on each resume, so changes made while another screen was open show after returning. A
   * new task is created each time because an AsyncTask instance can execute only once.
   */
  @Override
  public final void onResume() {
    super.onResume();
    new GalleryAdapterHost().execute();
  }

  // region Data source
  public final class GalleryAdapterHost extends AsyncTask<Void, Void, Boolean> {
    public final GalleryActivity activity = GalleryActivity.this;
    // Filled on the worker thread; onPostExecute hands them to the bound lists on the UI thread.
    public final ArrayList<VideoItem> scannedVideos = new ArrayList<>();
    public final ArrayList<ImageItem> scannedImages = new ArrayList<>();

    /**
     * Runs off the UI thread and fills only this task's two lists, never the activity's. Missing
     * folders are created before listing. It returns true in every case.
     */
    @Override
    public final Boolean doInBackground(Void... params) {
      // Starts empty, so a path that exists but is not a directory leaves nothing to scan.
      File[] listOfFiles = new File[0];
      File VideoDirectory = Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_MOVIES + File.separator + "TimeWrapCamEffects");

      if (!VideoDirectory.exists()) {
        VideoDirectory.mkdirs();
      }
      if (VideoDirectory.isDirectory()) {
        // listFiles can return null on an I/O error, and the null check below covers that.
        listOfFiles = VideoDirectory.listFiles();
      }
      if (listOfFiles != null && listOfFiles.length > 0) {
        for (int i = 0; i < listOfFiles.length; i++) {
          String absolutePath = listOfFiles[i].getAbsolutePath();
          // MediaPlayer opens each file only to read its duration and is released at once. create
          // returns null for a file it can't play, which counts as duration 0.
          MediaPlayer mp = MediaPlayer.create(GalleryActivity.this, Uri.parse(absolutePath));
          long duration;
          if (mp != null) {
            duration = mp.getDuration();
            mp.release();
          } else
            duration = 0;

          // Kept only if ".mp4" appears anywhere in the path and the duration is positive. For
          // example, clip.mp4 that MediaPlayer can't open gets 0 and is dropped, while notes.txt
          // is skipped whatever its duration.
          if (absolutePath.contains(".mp4")) {
            VideoItem videoSpecs = new VideoItem();
            videoSpecs.path = (absolutePath);
            if (duration > 0) {
              scannedVideos.add(videoSpecs);
            }
          }
        }
      }
      //Start Images Code
      File ImagesDirectory =
              Environment.getExternalStoragePublicDirectory(
                      Environment.DIRECTORY_PICTURES + File.separator + "TimeWrapCamEffects");

      if (!ImagesDirectory.exists()) {
        ImagesDirectory.mkdirs();
      }
      // Images are not filtered by type. Every entry is listed, in the order p4.FileComparator
      // gives.
      File[] imageList = ImagesDirectory.listFiles();
      if (imageList != null) {
        Arrays.sort(imageList, new p4.FileComparator());

        for (int i = 0; i < imageList.length; i++) {
          try {
            // The name without its extension is computed and discarded. For a name with no dot,
            // lastIndexOf gives -1 and substring throws, and the catch adds the same item, so
            // every file is listed either way.
            imageList[i].getName().substring(0, imageList[i].getName().lastIndexOf("."));
            ImageItem imageSpecs = new ImageItem(imageList[i].getAbsolutePath());
            scannedImages.add(imageSpecs);

          } catch (Exception e) {
            e.toString();
            ImageItem imageSpecs =
                    new ImageItem(imageList[i].getAbsolutePath());
            scannedImages.add(imageSpecs);
          }
        }
      }
      return true;
    }

    @Override
    public final void onPreExecute() {
      // onPreExecute already runs on the UI thread, so runOnUiThread runs the runnable at once
      // rather than posting it.
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          loadingLayout.setVisibility(View.VISIBLE);
        }
      };
      runOnUiThread(runnable);
    }

    @Override
    public final void onPostExecute(Boolean result) {
      try {
        if (result) {
          // videos is refilled in place, while images is pointed at this task's own list.
          videos.clear();
          videos.addAll(scannedVideos);
          images = scannedImages;
          // The video adapter is rebuilt here; the image adapter on each image tab click, and here
          // too while that tab is open, so its rows and menus use the rescanned list.
          videoAdapter = new GalleryListAdapter(this, GalleryActivity.this, videos);
          videoRecycler.setAdapter(videoAdapter);
          // Calling the image tab's listener directly also resets the image empty text from the
          // new list. With the video tab open, only the video empty text is updated.
          if (!isVideoTab)
            new ImageTabListener().onClick(imageTabButton);
          else if (videos.size() == 0)
            noVideosText.setVisibility(View.VISIBLE);
          else
            noVideosText.setVisibility(View.GONE);
          GalleryActivity.this.runOnUiThread(new HideViewRunnable(this));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  // endregion Data source

  public final class ImageTabListener implements View.OnClickListener {
    public final GalleryActivity activity = GalleryActivity.this;

    /**
     * Builds a fresh GalleryItemMenuContext over the current images list on every click, without
     * rescanning. It hides the video empty text so only one tab's empty text can show.
     */
    @Override
    public final void onClick(View v) {
      isVideoTab = false;
      videoDot.setVisibility(View.INVISIBLE);
      imageDot.setVisibility(View.VISIBLE);

      videoTabTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_text_unselected_color));
      imageTabTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

      imageRecycler.setVisibility(View.VISIBLE);
      videoRecycler.setVisibility(View.GONE);
      noVideosText.setVisibility(View.GONE);
      imageAdapter = new GalleryItemMenuContext(this, GalleryActivity.this, images);
      imageRecycler.setAdapter(imageAdapter);
      if (images.size() == 0)
        noImagesText.setVisibility(View.VISIBLE);
      else
        noImagesText.setVisibility(View.GONE);
    }
  }
}
