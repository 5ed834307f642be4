/*
 * Receives native ads for the gallery, stores them in the activity and inserts them into its media
 * list, then refreshes the adapter.
 */
package keyboard.app.shared.core;

import java.util.List;

import app.ads.AdLoadListener;
import com.google.android.gms.ads.nativead.NativeAd;
import typo.swipe.type.curve.GalleryActivity;

/**
 * The gallery's native-ads listener: keeps the loaded ads and places them among the pictures, at
 * index 1 and then every 5th index of the growing list, as the album picker does.
 */
public class AdCloseListener extends AdLoadListener {
    public GalleryActivity activity;

    public AdCloseListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded(List<NativeAd> ads) {
        if (ads == null || ads.isEmpty()) return;
        activity.items = ads;
        // The bound is re-read as the list grows, and the ads are reused in turn. Example: with 7
        // items and 2 ads, ads[1] goes in at 1 and ads[0] at 6, leaving 9 items.
        for (int i = 1; i < activity.mediaItems.size(); i += 5) {
            activity.mediaItems.add(i, ads.get(i % ads.size()));
        }
        activity.galleryAdapter.notifyDataSetChanged();
    }
}
