/*
 * Runs when the media scanner has finished with the saved JPEG and, if the task has a callback,
 * posts all remaining work to the task's handler. There it hides the progress views, shows the
 * export layout, records the saved path on the activity and broadcasts a scan request for it. It
 * then either goes through the interstitial ad flow or opens sharing directly. Afterwards it
 * deletes the activity's temporary image file and its MediaStore row, and broadcasts a scan for
 * the temporary URI. The callback must be a ShareCallbackImpl whose owner exposes the
 * DrawTextActivity.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ShareCallbackImpl;
import app.ShareContinuation;
import app.ads.AdLoadListener;
import app.ads.InterstitialManager;

import typo.swipe.type.curve.DrawTextActivity;

public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SaveImageTask task;

    public ScanCompleteListener(SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(final String path, Uri uri) {
        // With a null callback nothing happens: no UI update, no ad, no share and no cleanup.
        if (task.callback != null) {
            // The scanner reports completion on a thread other than the main one, so every view
            // change is posted to the handler's thread.
            task.handler.post(new Runnable() {
                @Override
                public void run() {
                    SaveImageTask.SaveCallback callback = task.callback;
                    String savedPath = path;
                    ShareCallbackImpl callbackImpl = (ShareCallbackImpl) callback;
                    callbackImpl.owner.activity.progressLoadingLayout.setVisibility(View.GONE);
                    callbackImpl.owner.activity.exportLayout.setVisibility(View.VISIBLE);
                    callbackImpl.owner.activity.progressDialog.dismiss();
                    // This stored path is the one that openShare reads further down.
                    callbackImpl.owner.activity.imageFilePath = savedPath;
                    Uri savedUri = Uri.parse(savedPath);
                    Context context = callbackImpl.owner.activity;
                    // Uri.parse yields a non-null Uri for any non-null string, so this broadcast
                    // is sent whenever a path was reported.
                    if (savedUri != null) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(savedUri);
                        context.sendBroadcast(intent);
                    }
                    // Ads are considered only when unpaid and hasRatedApp allows; otherwise
                    // sharing starts at once.
                    if (!callbackImpl.owner.activity.stickerPurchased && callbackImpl.owner.activity.hasRatedApp()) {
                        Toast.makeText(callbackImpl.owner.activity,
                                "Success! An Ad can appear before you can share this image.",
                                Toast.LENGTH_SHORT).show();
                        // Creates the shared InterstitialManager instance on first use and reuses
                        // it afterwards.
                        if (InterstitialManager.instance == null) {
                            InterstitialManager.instance = new InterstitialManager();
                        }
                        InterstitialManager manager = InterstitialManager.instance;
                        ShareContinuation continuation = new ShareContinuation(callbackImpl);
                        DrawTextActivity adActivity = callbackImpl.owner.activity;
                        // With no ad loaded, it reads p_interval from remote config, which the
                        // check below compares against seconds, and starts a load.
                        if (manager.interstitialAd == null) {
                            manager.interval = FirebaseRemoteConfig.getInstance().getLong("p_interval");
                            manager.loadAd(adActivity);
                        }
                        // The continuation is stored on the manager before any show, and it is
                        // also called directly below whenever no ad is shown.
                        manager.callback = continuation;
                        com.google.android.gms.ads.interstitial.InterstitialAd ad = manager.interstitialAd;
                        if (ad != null) {
                            ad.setFullScreenContentCallback(new AdLoadListener(manager, adActivity));
                        }
                        // Chỉ hiện quảng cáo khi đã qua đủ khoảng thời gian kể từ lần hiện trước
                        long now = System.currentTimeMillis() / 1000L;
                        // Example: with lastShowTime 1000 and interval 60, at now 1059 the
                        // difference is 59, so sharing continues with no ad. At 1060 the ad is
                        // shown if one is loaded.
                        if (now - manager.lastShowTime >= manager.interval) {
                            com.google.android.gms.ads.interstitial.InterstitialAd readyAd = manager.interstitialAd;
                            if (readyAd != null) {
                                // adClosed is reset and lastShowTime is stamped before show, so
                                // the next interval counts from this showing.
                                manager.adClosed = false;
                                manager.lastShowTime = now;
                                readyAd.show(adActivity);
                            } else {
                                // With the interval passed but no loaded ad, sharing continues at
                                // once rather than waiting for a load.
                                continuation.onAdFinished();
                            }
                        } else {
                            continuation.onAdFinished();
                        }
                    } else {
                        DrawTextActivity shareActivity = callbackImpl.owner.activity;
                        // The paid or not-yet-eligible path skips the ad flow and shares the path
                        // recorded above.
                        shareActivity.openShare(shareActivity.imageFilePath);
                    }
                    // Xoá ảnh tạm sau khi ảnh mới đã được lưu
                    DrawTextActivity cleanupActivity = callbackImpl.owner.activity;
                    // Cleanup runs in this same post, right after the ad or share step has been
                    // started, not after it completes.
                    Uri tempUri = cleanupActivity.tempUri;
                    if (tempUri != null) {
                        Cursor cursor = null;
                        String tempPath;
                        try {
                            String[] projection = {"_data"};
                            // Resolves tempUri to a file path through the _data column of the
                            // first row, and the finally block closes the cursor whatever happens.
                            cursor = cleanupActivity.getContentResolver().query(tempUri, projection, null, null, null);
                            int columnIndex = cursor.getColumnIndexOrThrow("_data");
                            cursor.moveToFirst();
                            tempPath = cursor.getString(columnIndex);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // The MediaStore row matching the same _data path is deleted only if the
                        // file itself was removed.
                        if (new File(tempPath).delete()) {
                            cleanupActivity.getContentResolver()
                                    .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?",
                                            new String[]{tempPath});
                        }
                    }
                    DrawTextActivity scanActivity = callbackImpl.owner.activity;
                    Uri tempUriToScan = scanActivity.tempUri;
                    // tempUri is not cleared above, so the same URI is broadcast for a rescan
                    // after its file has been deleted.
                    if (tempUriToScan != null) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(tempUriToScan);
                        scanActivity.sendBroadcast(intent);
                    }
                }
            });
        }
    }
}
