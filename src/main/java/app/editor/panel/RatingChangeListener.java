/*
 * Handles a change on the rating bar. It records that the rating was shown, opens the app's store
 * page for ratings of 4 or more, and then dismisses the dialog.
 */
package app.editor.panel;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

/**
 * Records the rating; four stars or more open the app's store page. The dialog closes either way.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialogFragment fragment;

    public RatingChangeListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingDialogFragment.markRatingShown(fragment);
        // Runs on any change, whether from the user or not; 3.5 stays in the app, while 4.0 opens
        // the store.
        if (rating >= 4) {
            String packageName = fragment.getActivity().getPackageName();
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        fragment.dismiss();
    }
}
