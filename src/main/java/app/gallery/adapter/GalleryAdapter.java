/*
 * Drives the gallery grid of `GalleryImage` entries mixed with native ads, and supplies Glide
 * preload requests for it. Selection mode is shared state: the activity's flag decides what taps
 * do, and the adapter's own copy decides whether check boxes and overlays are drawn. A tap either
 * toggles an image's `selected` flag or opens `ShareActivity` with its path. A long tap switches
 * the activity into selection mode and selects the pressed image. The handlers index
 * `activity.mediaItems` by adapter position, so that list has to line up with `items`.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.NativeAdHelper;
import typo.swipe.type.curve.GalleryActivity;
import typo.swipe.type.curve.GalleryActivity.GalleryHostImpl;
import typo.swipe.type.curve.R;
import typo.swipe.type.curve.ShareActivity;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<Object> {
    /**
     * Must be a `GalleryHostImpl` before any tap, because both click handlers cast it to reach the
     * activity.
     */
    public GalleryHost host;
    /**
     * Drawing-only copy of the activity's selection flag. The long-click handler copies the
     * activity flag into it.
     */
    public boolean selectionMode = false;
    public int itemSize;
    public List<Object> items;
    public RequestBuilder<Drawable> requestBuilder;
    public ViewPreloadSizeProvider<Object> preloader;

    public GalleryAdapter(ArrayList imageObjects, RequestBuilder<Drawable> requestBuilder, ViewPreloadSizeProvider<Object> viewPreloadSizeProvider, int itemSize) {
        this.items = imageObjects;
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
        // `GalleryImage` entries get a file request at `itemSize` square. Every other entry gets
        // gray `ColorDrawable` requests.
        if (item instanceof GalleryImage) {
            GalleryImage image = (GalleryImage) item;
            RequestBuilder<Drawable> request = requestBuilder.load(Uri.fromFile(new File(image.path)));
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
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 3 marks ad entries and 0 everything else, matching the branches in onBindViewHolder() and
        // onCreateViewHolder().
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
            case 3 -> {
                // An entry giving type 3 must also be a com.google.android.gms.ads.nativead.NativeAd, or the cast throws.
                com.google.android.gms.ads.nativead.NativeAd adData = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
                NativeAdView adView = (NativeAdView) viewHolder.itemView;
                NativeAdHelper.populateAdView(adData, adView);
            }
            case 0 -> {
                GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
                GalleryImage item = (GalleryImage) items.get(position);
                requestBuilder.load(Uri.fromFile(new File(item.path)))
                        .into(holder.image);
                // Rebinds the size provider to the bound image, as well as at holder creation.
                preloader.setView(holder.image);

                // The check box and overlay are set in every branch because holders are reused.
                if (selectionMode) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (item.selected) {
                        holder.checkBox.setImageResource(R.mipmap.ic_check);
                        holder.overlay.setVisibility(View.VISIBLE);
                    } else {
                        // Resource id 0 clears the check box image, leaving it visible but empty.
                        holder.checkBox.setImageResource(0);
                        holder.overlay.setVisibility(View.GONE);
                    }
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.overlay.setVisibility(View.GONE);
                }

                holder.image.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        GalleryHost host = GalleryAdapter.this.host;
                        // Position captured when this row was bound.
                        int index = position;
                        GalleryActivity activity = ((GalleryHostImpl) host).activity;
                        // Tap behavior follows the activity's selection flag, not the adapter's
                        // copy.
                        if (activity.selectionMode) {
                            if (activity.mediaItems.get(index) instanceof GalleryImage) {
                                boolean selected = ((GalleryImage) activity.mediaItems.get(index)).selected;
                                ((GalleryImage) activity.mediaItems.get(index)).selected = !selected;
                                // Refreshes only this row, so its check mark and overlay redraw.
                                activity.galleryAdapter.mObservable.notifyItemRangeChanged(index, 1);
                            }
                        } else if (activity.mediaItems.get(index) instanceof GalleryImage) {
                            String str = ((GalleryImage) activity.mediaItems.get(index)).path;
                            // An image without a path does nothing on tap.
                            if (str == null) {
                                return;
                            }
                            Intent intent = new Intent(activity, ShareActivity.class);
                            // The path goes under the "image share" extra, alongside "flag" set to
                            // "1".
                            intent.putExtra("image share", str);
                            intent.putExtra("flag", "1");
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }

                });

                holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        GalleryHost host = GalleryAdapter.this.host;
                        final int index = position;
                        GalleryActivity activity = ((GalleryHostImpl) host).activity;

                        // Only a long press outside selection mode acts. A second long press while
                        // selecting just returns true.
                        if (!activity.selectionMode) {
                            activity.selectionMode = true;
                            activity.optionLayout.startAnimation(activity.showAnimation);
                            activity.optionLayout.setVisibility(View.VISIBLE);

                            // Copied so that rebinding draws check boxes.
                            activity.galleryAdapter.selectionMode = activity.selectionMode;

                            if (activity.mediaItems.get(index) instanceof GalleryImage) {
                                ((GalleryImage) activity.mediaItems.get(index)).selected = true;
                            }
                            activity.galleryAdapter.mObservable.notifyItemRangeChanged(index, 1);
                        }
                        // Returning true consumes the long press, so the plain click handler does
                        // not also fire for it.
                        return true;
                    }
                });
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 3 gets a gallery item holder. Only 3 gets the ad layout.
        if (viewType != 3) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_item, viewGroup, false);
            GalleryViewHolder fileViewHolder;
            fileViewHolder = new GalleryViewHolder(inflate);
            preloader.setView(fileViewHolder.image);
            return fileViewHolder;
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_unified_rv, viewGroup, false);
            return new NativeAdHelper(inflate, itemSize, itemSize);
        }

    }

    public interface GalleryHost {
    }

    /**
     * Inner class, so it can size the image and overlay from the adapter's `itemSize`.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView checkBox;
        public View overlay;

        public GalleryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_in);
            checkBox = view.findViewById(R.id.cb);
            overlay = view.findViewById(R.id.overlay);

            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = params.height = itemSize;
            image.setLayoutParams(params);

            params = overlay.getLayoutParams();
            // The overlay matches the image square, so it covers the whole thumbnail when
            // selected.
            params.height = params.width = itemSize;
            overlay.setLayoutParams(params);
        }
    }

}
