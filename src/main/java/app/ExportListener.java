/*
 * Bridges the GPU filter export to the final save. It records the temporary photo, swaps the live
 * GPU view for a static image inside the layer stack, and starts a SaveImageTask that renders
 * envelopLayout into a JPEG.
 */
package app;

import android.net.Uri;
import android.view.View;

import app.share.SaveImageTask;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import typo.swipe.type.curve.DrawTextActivity;

/**
 * Told when the filtered photo has been saved to a temporary file. The photo is shown under the
 * layers in place of the GPU view, so that the whole composition can be drawn into the final JPEG.
 */
public class ExportListener implements GPUImageView.OnPictureSavedListener {
    public final DrawTextActivity activity;

    public ExportListener(DrawTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSaved(Uri uri) {
        activity.tempUri = uri;
        activity.exportImageView.setImageBitmap(d.d.b.e.a.k(activity, uri));
        // The static copy is made visible and the GPU view hidden before the task runs, so
        // envelopLayout already shows the photo when it is captured.
        activity.exportLayout.setVisibility(View.VISIBLE);
        activity.gpuImageView.setVisibility(View.GONE);
        // The millisecond timestamp gives each export its own file name.
        String fileName = "CurveText_" + System.currentTimeMillis() + ".jpg";
        new SaveImageTask(activity, "CurveText", fileName, new ShareCallbackImpl(this)).execute(activity.envelopLayout);
    }
}
