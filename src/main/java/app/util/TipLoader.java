/*
 * Must run on the UI thread, because it builds views and adds them to a FrameLayout, filling it
 * with a tip, a loading spinner and a native ad slot. run inflates the tip view, starts an image
 * load through the given RequestManager and replaces the container's children with the tip. It
 * then adds the spinner and hands the container to the shared NativeAdManager. A cached ad is
 * bound at once, and loadAd is called on every run.
 */
package app.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.ads.NativeAdHolder;
import app.ads.NativeAdManager;

import typo.swipe.type.curve.R;

/**
 * Fills the container with a tip whose text and image come from the keys "tip_today" and
 * "tip_image" read through FirebaseRemoteConfig.getInstance().getString. A centered progress bar and a native ad follow.
 */
public class TipLoader implements Runnable {

    public FrameLayout container;
    public RequestManager requestManager;
    public long startTime;


    public TipLoader(FrameLayout container, RequestManager requestManager) {
        this.container = container;
        this.startTime = startTime;
        this.requestManager = requestManager;
    }

    @Override
    public void run() {
        FrameLayout container = this.container;
        RequestManager requestManager = this.requestManager;


        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attachToRoot false, so the view gets the container's layout params type
        // but is added by hand after removeAllViews.
        View frameView = inflater.inflate(R.layout.frame_tip_small, container, false);
        TextView tipBody = frameView.findViewById(R.id.tip_body);
        final ImageView imageView = frameView.findViewById(R.id.tip_image);

        tipBody.setText(FirebaseRemoteConfig.getInstance().getString("tip_today"));

        // The image goes through CenterCrop and then RoundedCorners(10), combined in one
        // MultiTransformation, before it is shown in imageView.
        requestManager.load(FirebaseRemoteConfig.getInstance().getString("tip_image"))
                .apply(new RequestOptions()

                        .transform(new MultiTransformation<>(new Transformation[]{new CenterCrop(),new RoundedCorners(10)}), true)
                )
                .into(imageView);
        // Clearing first means a repeated run replaces the earlier tip, spinner and ad instead of
        // stacking them. The image load above is already bound to imageView and is not affected.
        container.removeAllViews();
        container.addView(frameView);

        // Built from the application context with the large style. It is added after the tip, so
        // the FrameLayout draws it on top, centered.
        ProgressBar progressBar = new ProgressBar(container.getContext().getApplicationContext(), null, android.R.attr.progressBarStyleLarge);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.VISIBLE);
        // SRC_IN tints the spinner with colorAccent while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(container.getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        container.addView(progressBar);

        Context context = container.getContext();
        // Created once and shared, so later runs reuse the existing manager along with its cached
        // ad and its failure state.
        if (NativeAdManager.instance == null)  NativeAdManager.instance = new NativeAdManager("ca-app-pub-0000000000000000/0000000000");
        NativeAdManager adManager = NativeAdManager.instance;
        NativeAdHolder nativeAdHolder = new NativeAdHolder(container);
        boolean updateSizeCheck = nativeAdHolder.updateSizeCheck();
        // The new holder replaces any earlier one on the shared manager before loadAd runs.
        adManager.holder = nativeAdHolder;
        // Show a cached ad right away, or clear the slot if loading already failed
        if (adManager.nativeAd != null) {
            nativeAdHolder.getOrInflateAdView().bindAd(adManager.nativeAd, updateSizeCheck);
        } else if (adManager.adFailed && nativeAdHolder.container != null) {
            nativeAdHolder.container.removeAllViews();
        }
        // Called even when a cached ad was just bound.
        adManager.loadAd(context);



    }

}
