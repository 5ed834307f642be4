/*
 * Lists the image files in the app's storage folder in a two-column grid, lets the user mark
 * images and delete them, and loads native ads for users who have not bought stickers. onCreate
 * checks storage permission, fills mediaItems and hands that same list to GalleryAdapter. Taps
 * then change each GalleryImage's selected flag. selectionMode is copied into the adapter and
 * followed by notifyDataSetChanged every time it changes. The check button shows the bottom option
 * bar. Cancel, delete or a second check press hide it again. When permission is missing, the
 * activity asks for it and rebuilds itself once the first permission is granted.
 */
package typo.swipe.type.curve;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import keyboard.app.shared.core.AdCloseListener;
import app.gallery.adapter.GalleryAdapter;
import app.gallery.adapter.GalleryImage;
import app.ads.NativeAdLoader;
import app.util.AppStorage;
import app.util.GlideRequestBuilder;
import app.util.GlideRequestManager;

@SuppressLint("NonConstantResourceId")
public class GalleryActivity extends Activity implements View.OnClickListener {
    public ArrayList<Object> mediaItems;
    public GalleryAdapter galleryAdapter;
    public LinearLayout optionLayout;
    public boolean selectionMode = false;
    public Animation showAnimation, hideAnimation;
    public List<NativeAd> items = null;

    /** The grid's host: taps and long presses reach this activity through it. */
    public static class GalleryHostImpl implements GalleryAdapter.GalleryHost {
        /**
         * This holds a strong reference to the activity, and the adapter's host field holds this
         * object.
         */
        public GalleryActivity activity;

        public GalleryHostImpl(GalleryActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * This array is passed to requestPermissions with request code 100. Its first entry is the one
     * whose result onRequestPermissionsResult inspects.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called after super.onBackPressed, so the slide-back animation applies to the
        // finishing transition.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onClick(View view) {
        @SuppressLint("NonConstantResourceId") int id = view.getId();
        // Each delete press removes every selected GalleryImage from disk, from MediaStore and
        // from the list. Non-image entries in mediaItems are never touched.
        if (id == R.id.tv_delete) {
            optionLayout.startAnimation(hideAnimation);
            optionLayout.setVisibility(View.GONE);
            if (mediaItems != null) {
                for (int i = 0; i < mediaItems.size(); i++) {
                    if (mediaItems.get(i) instanceof GalleryImage && ((GalleryImage) mediaItems.get(i)).selected) {
                        File fileDelete = new File(((GalleryImage) mediaItems.get(i)).path);
                        // The boolean result is ignored, so the entry is dropped from the list and
                        // from MediaStore even if the file could not be deleted.
                        fileDelete.delete();
                        // The scan uses no MIME types and an empty callback. It only asks the
                        // media scanner to recheck the path.
                        MediaScannerConnection.scanFile(getBaseContext(), new String[]{fileDelete.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                        // This removes the MediaStore image rows whose DATA column equals the
                        // file's path.
                        getContentResolver().delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{((GalleryImage) mediaItems.get(i)).path});
                        mediaItems.remove(i);
                        // The index steps back because remove shifts later items left. If indices
                        // 2 and 3 are both selected, removing 2 moves the old 3 into slot 2, and
                        // i-- makes the next pass check slot 2 again.
                        i--;
                    }
                }
            }
            // Selection mode is turned off only after all removals, and one full refresh covers
            // the many changed positions.
            selectionMode = false;
            if (galleryAdapter != null) {
                galleryAdapter.selectionMode = selectionMode;
                galleryAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_cancel) {
            optionLayout.startAnimation(hideAnimation);
            optionLayout.setVisibility(View.GONE);
            if (mediaItems != null) {
                for (int i = 0; i < mediaItems.size(); i++) {
                    // Only flags that are true get flipped, so this loop just clears every
                    // selection.
                    if (mediaItems.get(i) instanceof GalleryImage && ((GalleryImage) mediaItems.get(i)).selected) {
                        ((GalleryImage) mediaItems.get(i)).selected = !((GalleryImage) mediaItems.get(i)).selected;
                    }
                }
            }
            selectionMode = false;
            if (galleryAdapter != null) {
                galleryAdapter.selectionMode = selectionMode;
                galleryAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.imv_back) {
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
            // this one included, are finished.
            Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.imv_check) {
            // The bar is shown before the mode check. In the else branch it is hidden again at
            // once, so a second check press acts like cancel.
            optionLayout.startAnimation(showAnimation);
            optionLayout.setVisibility(View.VISIBLE);
            if (!selectionMode) {
                selectionMode = true;
                if (galleryAdapter != null) {
                    galleryAdapter.selectionMode = selectionMode;
                    galleryAdapter.notifyDataSetChanged();
                }
            } else {
                optionLayout.startAnimation(hideAnimation);
                optionLayout.setVisibility(View.GONE);
                if (mediaItems != null) {
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if (mediaItems.get(i) instanceof GalleryImage && ((GalleryImage) mediaItems.get(i)).selected) {
                            ((GalleryImage) mediaItems.get(i)).selected = !((GalleryImage) mediaItems.get(i)).selected;
                        }
                    }
                }
                selectionMode = false;
                if (galleryAdapter != null) {
                    galleryAdapter.selectionMode = selectionMode;
                    galleryAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        optionLayout = findViewById(R.id.ll_option_gallery);
        // The option bar starts hidden and appears only through the check button.
        optionLayout.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.imv_back);
        ImageView selectButton = findViewById(R.id.imv_check);
        selectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_hide_buttom);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_buttom);
        TextView cancelButton = findViewById(R.id.tv_cancel);
        TextView deleteButton = findViewById(R.id.tv_delete);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rcv_gallery);
        // Two columns go with the cell width below, which is half the screen width minus a margin.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Both decorations use the same drawable, which draws dividers between rows and between
        // columns.
        DividerItemDecoration dividerVertical = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.divider_rcv_gallery);
        dividerVertical.setDrawable(verticalDivider);
        DividerItemDecoration dividerHorizontal = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(this, R.drawable.divider_rcv_gallery);
        dividerHorizontal.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(dividerVertical);
        recyclerView.addItemDecoration(dividerHorizontal);
        // The request runs only when both storage permissions are missing. If either one is
        // granted, the listing branch runs instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions exists only from API 23 (M). Below that no request is made, and
            // no list is loaded in this pass; a grant rebuilds the screen with the list.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                requestPermissions(permissions, 100);

        } else {
            // Unless storage is MEDIA_MOUNTED, mediaItems stays null and no adapter is made. The
            // click handlers check for null in both cases.
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else {
                File folder = AppStorage.getStorageDir(this);
                // The list is created even when the folder is absent. In that case galleryAdapter
                // stays null and the grid stays empty.
                mediaItems = new ArrayList<>();
                if (folder.exists() && folder.isDirectory()) {
                    File[] files = folder.listFiles();
                    if (files != null) {
                        // Only regular files are added, and subdirectories are skipped. The order
                        // is whatever listFiles returns, which File does not guarantee.
                        for (int i = 0; i < files.length; i++)
                            if (files[i].isFile()) {
                                GalleryImage image = new GalleryImage();
                                image.path = files[i].getAbsolutePath();
                                mediaItems.add(image);
                            }
                    }
                    int gridWidth = getResources().getDisplayMetrics().widthPixels;
                    // This uses integer division. A 1080-pixel-wide screen gives 1080 / 2 - 10 =
                    // 530 pixels per cell.
                    gridWidth = gridWidth / 2 - 10;
                    ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider<>();
                    // The request manager comes from this activity, so Glide ties its requests to
                    // the activity's lifecycle.
                    GlideRequestManager glide = (GlideRequestManager) Glide.getRetriever(this).get(GalleryActivity.this);
                    GlideRequestBuilder<Drawable> fullRequest = glide.asDrawable();
                    galleryAdapter = new GalleryAdapter(mediaItems, fullRequest, sizeProvider, gridWidth);
                    recyclerView.setAdapter(galleryAdapter);
                    // The preloader shares its size provider with the adapter and loads up to 10
                    // items ahead in the scroll direction.
                    RecyclerViewPreloader<GalleryImage> preloader = new RecyclerViewPreloader<>(Glide.getRetriever(this).get(this), galleryAdapter, sizeProvider, 10);
                    recyclerView.addOnScrollListener(preloader);


                    // Setting the host lets grid taps and long presses reach this activity.
                    galleryAdapter.host = new GalleryHostImpl(this);

                    boolean isPurchased = AppStorage.getInstance(this).stickerPurchased;
                    if(!isPurchased){
                        // The loader is created once per process. Its listener is replaced on each
                        // onCreate, so it always points at the newest activity, and is cleared
                        // when that activity is destroyed.
                        if (NativeAdLoader.instance == null)
                            NativeAdLoader.instance = new NativeAdLoader("YOUR_GALLERY_NATIVE_AD_UNIT_ID");
                        NativeAdLoader.instance.listener = new AdCloseListener(this);
                        // Five ads are requested. Loading uses the application context, which the
                        // long-lived loader can keep without holding this activity.
                        NativeAdLoader.instance.loadAds(getApplicationContext(), 5);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 with a granted first result counts, and that first result belongs
        // to WRITE_EXTERNAL_STORAGE. A denial leaves the screen with no list.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Recreating runs onCreate again, which now passes the permission check and builds the
            // grid.
            recreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The loader outlives this screen; it keeps no listener that holds it.
        if (NativeAdLoader.instance != null && NativeAdLoader.instance.listener instanceof AdCloseListener
                && ((AdCloseListener) NativeAdLoader.instance.listener).activity == this) {
            // The listener is cleared only if it still belongs to this instance. If a newer
            // GalleryActivity has already replaced it, that listener is left in place.
            NativeAdLoader.instance.listener = null;
        }
        super.onDestroy();
    }

}
