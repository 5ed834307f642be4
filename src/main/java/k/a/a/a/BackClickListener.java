/*
 * Closes the more-apps activity when its back button is clicked, returning to the screen below it.
 */
package k.a.a.a;

import android.view.View;

import typo.swipe.type.curve.MoreAppActivity;

/**
 * The more-apps screen's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public MoreAppActivity activity;

    public BackClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
