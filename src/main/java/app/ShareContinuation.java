/*
 * Lets opening the share screen wait until an ad closes. It reads imageFilePath from the editor
 * when onAdFinished runs, not when the continuation is built.
 */
package app;

import typo.swipe.type.curve.DrawTextActivity;

/**
 * Opens the share screen with the saved picture, at once or once the interstitial has closed.
 */
public class ShareContinuation {
    public final ShareCallbackImpl callbackImpl;

    public ShareContinuation(ShareCallbackImpl callbackImpl) {
        this.callbackImpl = callbackImpl;
    }

    public void onAdFinished() {
        DrawTextActivity activity = callbackImpl.owner.activity;
        activity.openShare(activity.imageFilePath);
    }
}
