/*
 * Drives a RecyclerView grid that mixes album entries with native ad entries, and feeds Glide's
 * list preloader from the same list. For each position the adapter picks a layout and holder by
 * view type, binds the album name, count and a square cover, or fills an ad view. Both the bind
 * request and the preload request use the cover path at `itemSize` by `itemSize`, so preloaded
 * images fit the bound views. Tapping a cover reaches the hosting `MainAlbumActivity` through
 * `host`, which must be set to an `AlbumHostImpl` before any click.
 */
package app.gallery.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.List;

import app.ads.NativeAdHelper;
import k.a.a.a.q.a.AlbumItem;
import typo.swipe.type.curve.MainAlbumActivity;
import typo.swipe.type.curve.MainAlbumActivity.AlbumHostImpl;
import typo.swipe.type.curve.R;

/**
 * Lists albums mixed with ad entries; getItemViewType() tells the two apart by type.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<Object> {
    /**
     * Not set by the constructor. The cover click handler casts it to `AlbumHostImpl`, so a null
     * or other host makes that click throw.
     */
    public AlbumHost host;

    /**
     * Edge length in pixels, written into layout params and passed to Glide `override()`. It makes
     * covers, ad views and the bottom bar the same width.
     */
    public int itemSize;
    public List<Object> items;
    public RequestBuilder<Drawable> requestBuilder;
    public ViewPreloadSizeProvider<Object> preloader;

    public AlbumAdapter(List<Object> items, RequestBuilder<Drawable> requestBuilder, ViewPreloadSizeProvider<Object> viewPreloadSizeProvider, int itemSize) {
        this.items = items;
        this.itemSize = itemSize;
        this.requestBuilder = requestBuilder;
        this.preloader = viewPreloadSizeProvider;
    }

    @Override
    public List<Object> getPreloadItems(int position) {
        // Returns a one-element view of `items`, so the preloader asks for exactly one model per
        // position. `position` must be below `items.size()`, or `subList` throws.
        return items.subList(position, position + 1);
    }

    @Override
    public RequestBuilder<Drawable> getPreloadRequestBuilder(Object item) {
        // Only `AlbumItem` entries get a file request. Other entries, such as ads, get a gray
        // `ColorDrawable` with gray placeholder, fallback and error, so every position still
        // yields a request.
        if (item instanceof AlbumItem) {
            AlbumItem albumItem = (AlbumItem) item;
            // Uses the same file URI, 0.1 thumbnail multiplier and square override as
            // `onBindViewHolder()`, so a preloaded result can serve the bound cover.
            RequestBuilder<Drawable> request = requestBuilder.load(Uri.fromFile(new File(albumItem.coverPath)))
                    .thumbnail(0.1f);
            return request.override(itemSize, itemSize);
        } else
            return requestBuilder
                    .load(new ColorDrawable(Color.GRAY))
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .fallback(new ColorDrawable(Color.GRAY))
                    .error(new ColorDrawable(Color.GRAY));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 3 marks ad entries and 0 marks everything else; onCreateViewHolder() and onBindViewHolder() branch on the same
        // two values.
        if (items.get(position) instanceof com.google.android.gms.ads.formats.UnifiedNativeAd) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        int viewType = getItemViewType(i);
        switch (viewType) {
            // Arrow cases do not fall through. An entry giving type 3 must also be a
            // com.google.android.gms.ads.nativead.NativeAd, or the cast throws.
            case 3 -> {
                com.google.android.gms.ads.nativead.NativeAd adData = (com.google.android.gms.ads.nativead.NativeAd) items.get(i);
                NativeAdView adView = (NativeAdView) viewHolder.itemView;
                NativeAdHelper.populateAdView(adData, adView);
            }
            case 0 -> {
                // Any exception during binding, for example a failed `AlbumItem` or holder cast,
                // is caught here, and the row keeps whatever the reused holder showed before.
                try {
                    AlbumItem item = (AlbumItem) items.get(i);
                    AlbumViewHolder fileViewHolder = (AlbumViewHolder) viewHolder;
                    fileViewHolder.albumName.setText(item.folderName);
                    // Wrapped in `String.valueOf()` because `TextView.setText(int)` treats an int
                    // as a string resource id, not as text.
                    fileViewHolder.albumCount.setText(String.valueOf(item.count));
                    requestBuilder.load(Uri.fromFile(new File(item.coverPath)))
                            .override(itemSize, itemSize)
                            .thumbnail(0.1f).into(fileViewHolder.photo);

                    // Each bind replaces the listener, so a reused holder always opens the album
                    // captured in this bind.
                    fileViewHolder.photo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            AlbumHost host = AlbumAdapter.this.host;

                            MainAlbumActivity activity = ((AlbumHostImpl) host).activity;

                            // Photos for the tapped folder are loaded first, then the title is set
                            // to the folder name, and then `flipper` moves to its next child.
                            activity.loadPhotos(item.folderName);
                            activity.titleText.setText(item.folderName);
                            activity.flipper.showNext();
                        }
                    });

                } catch (Exception exception) {
                    exception.getLocalizedMessage();
                }
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 3 inflates the ad layout and wraps it in `NativeAdHelper`, sized `itemSize` by
        // `itemSize`. Every other type gets an album holder.
        if (i == 3) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_unified_rv, viewGroup, false);
            return new NativeAdHelper(inflate, itemSize, itemSize);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_picker_album_layout, viewGroup, false);
            AlbumViewHolder fileViewHolder;
            fileViewHolder = new AlbumViewHolder(inflate);
            // Gives the `ViewPreloadSizeProvider` a view to measure, so preload requests can learn
            // their target size.
            preloader.setView(fileViewHolder.photo);
            return fileViewHolder;
        }

    }


    /**
     * The adapter's own click handler does not call `onLocalAlbumClicked`. It casts `host` to
     * `AlbumHostImpl` and uses its activity directly.
     */
    public interface AlbumHost {
        void onLocalAlbumClicked(AlbumItem albumItem);
    }

    /**
     * An inner class, so it can read the adapter's `itemSize` while sizing its views in the
     * constructor.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView albumName;
        public TextView albumCount;
        public ImageView photo;

        public AlbumViewHolder(View view) {
            super(view);
            albumName = view.findViewById(R.id.album_name);
            albumCount = view.findViewById(R.id.album_count);
            photo = view.findViewById(R.id.media_photo_image);

            LinearLayout linearLayout = view.findViewById(R.id.bottom_lin);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            // The text bar below the cover gets the same width as the square photo, so name and
            // count line up under it.
            params.width = itemSize;
            linearLayout.setLayoutParams(params);

            // set media photo image
            params = photo.getLayoutParams();
            params.width = params.height = itemSize;
            photo.setLayoutParams(params);
            // `CENTER_CROP` fills the square view and crops covers whose aspect ratio is not
            // square.
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

}
