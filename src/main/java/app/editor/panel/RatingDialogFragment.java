/*
 * A rating dialog whose subtitle comes from the Firebase Remote Config key "r_title" and whose
 * rating changes go to RatingChangeListener; markRatingShown records in the app's private
 * preferences that the prompt was shown.
 */
package app.editor.panel;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import typo.swipe.type.curve.R;
import typo.swipe.type.curve.view.TypefaceTextView;

public class RatingDialogFragment extends DialogFragment {
    public static void markRatingShown(RatingDialogFragment ratingDialogFragment) {
        // The preferences file is named after the package; mode 0 is private, and apply writes in
        // the background.
        SharedPreferences.Editor edit = ratingDialogFragment.getActivity().getSharedPreferences(ratingDialogFragment.getActivity().getPackageName(), 0).edit();
        edit.putString("key rating", "key_rating");
        edit.apply();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = getDialog().getWindow();
        window.getAttributes();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width.
        window.setLayout(-1, -2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The arguments bundle must be set before the dialog is built, since getArguments() is
        // dereferenced here.
        getArguments().getString("title");
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_rating, (ViewGroup) null);
        RatingBar ratingBar = (RatingBar) inflate.findViewById(R.id.ratingBar);
        ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(-256, PorterDuff.Mode.SRC_ATOP);
        String d = FirebaseRemoteConfig.getInstance().getString("r_title");
        ((TypefaceTextView) inflate.findViewById(R.id.tvSubTitle)).setText(d);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        Dialog dialog = new Dialog(getActivity());
        // Feature 1 removes the title bar, flag 1024 makes the window fullscreen, and colour 0
        // gives a transparent background.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(1024, 1024);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(inflate);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
