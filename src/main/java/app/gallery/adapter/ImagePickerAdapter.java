/*
 * Drives the image picker grid of `ImageItem` photos mixed with native ads, and supplies matching
 * Glide preload requests. Binding loads a square thumbnail and attaches a tap handler. That
 * handler reaches the activity through `host`, which must be a `PhotoListenerImpl`. Tapping a
 * photo whose file still exists opens `CropActivity` with its path and finishes the picker.
 * Otherwise it shows a short "Image error" toast.
 */
package app.gallery.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.List;

import app.ads.NativeAdHelper;
import k.a.a.a.q.a.ImageItem;
import k.a.a.a.q.a.VideoItem;
import typo.swipe.type.curve.CropActivity;
import typo.swipe.type.curve.MainAlbumActivity.PhotoListenerImpl;
import typo.swipe.type.curve.R;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<Object> {
    /**
     * Assigned from outside. A null or non-`PhotoListenerImpl` host makes the tap handler throw.
     */
    public PickerHost host;
    public int itemSize;
    public List<Object> items;
    public RequestBuilder<Drawable> requestBuilder;

    public ViewPreloadSizeProvider<Object> preloader;

    public ImagePickerAdapter(List<Object> items, RequestBuilder<Drawable> requestBuilder, ViewPreloadSizeProvider<Object> viewPreloadSizeProvider, int itemSize) {
        this.items = items;
        this.itemSize = itemSize;
        this.requestBuilder = requestBuilder;
        this.preloader = viewPreloadSizeProvider;
    }

    @Override
    public List<Object> getPreloadItems(int position) {
        return items.subList(position, position + 1);
    }

    @Override
    public RequestBuilder<Drawable> getPreloadRequestBuilder(Object item) {
        // Only ImageItem entries get a file request; every other entry gets gray ColorDrawables.
        if (item instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) item;
            // Same model, 0.1 thumbnail multiplier and square override as the bind request, so
            // preloading fills what binding asks for.
            RequestBuilder<Drawable> request = requestBuilder.load(Uri.fromFile(new File(imageItem.path)))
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
        // Any non-ad entry gets type 0. If such an entry is not an `ImageItem`, the cast in
        // `onBindViewHolder()` fails and the catch leaves the row unbound.
        if (items.get(position) instanceof com.google.android.gms.ads.formats.UnifiedNativeAd) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Arrow cases do not fall through. A type-3 entry must also be a com.google.android.gms.ads.nativead.NativeAd.
            case 3 -> {
                com.google.android.gms.ads.nativead.NativeAd adData = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
                NativeAdView adView = (NativeAdView) viewHolder.itemView;
                NativeAdHelper.populateAdView(adData, adView);
            }
            case 0 -> {
                // A failed cast or load setup is caught here, so binding one bad row does not stop
                // the list.
                try {
                    ImageItem item = (ImageItem) items.get(position);
                    PickerViewHolder holder = (PickerViewHolder) viewHolder;

                    requestBuilder.load(Uri.fromFile(new File(item.path)))
                            .override(itemSize, itemSize)
                            .thumbnail(0.1f)
                            .into(holder.thumbnail);

                    holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PickerHost host = ImagePickerAdapter.this.host;

                            PhotoListenerImpl impl = (PhotoListenerImpl) host;

                            // Existence is checked when tapped, not when bound, so a file removed
                            // after listing reaches the toast instead of the crop screen.
                            if (new File(item.path).exists()) {
                                Intent intent = new Intent(impl.activity, CropActivity.class);
                                intent.putExtra("image", item.path);
                                impl.activity.startActivity(intent);
                                impl.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                // The picker finishes after starting the crop screen. `return`
                                // skips the error toast.
                                impl.activity.finish();
                                return;
                            }

                            Toast.makeText(impl.activity, "Image error", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception exception) {
                    exception.getLocalizedMessage();
                }
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every type other than 3 gets a picker holder whose thumbnail is registered with the
        // preloader.
        if (viewType != 3) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_gallery, viewGroup, false);
            PickerViewHolder pickerViewHolder;
            pickerViewHolder = new PickerViewHolder(inflate);
            preloader.setView(pickerViewHolder.thumbnail);
            return pickerViewHolder;
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_unified_rv, viewGroup, false);
            return new NativeAdHelper(inflate, itemSize, itemSize);
        }
    }

    public interface PickerHost {
        /**
         * Not called anywhere in this adapter. Taps go through the `PhotoListenerImpl` cast
         * instead.
         */
        void onVideoItemClicked(View thumbnail, VideoItem videoItem);
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public PickerViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            // Crops photos to fill the square that the following lines size to `itemSize`.
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
            params.width = params.height = (itemSize);
            thumbnail.setLayoutParams(params);
        }

    }

}
