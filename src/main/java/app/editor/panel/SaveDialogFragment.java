/*
 * Asks whether to save before leaving. OK calls saveAndExport(true) on the host and disables
 * itself. Cancel leaves without saving, in one of two ways. When saveOnExit is set, it restarts
 * MainActivity and finishes the activities of this affinity; otherwise it runs exitHelper.onExit
 * and finishes just this activity. Both handlers cast the public context field to
 * DrawTextActivity, so it has to hold that activity before a button is tapped.
 */
package app.editor.panel;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.MainActivity;
import typo.swipe.type.curve.R;

public class SaveDialogFragment extends DialogFragment {
    public RelativeLayout okButton, cancelButton;
    public Context context;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window window = getDialog().getWindow();
        window.getAttributes();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        getArguments().getString("title");

        LayoutInflater factory = getActivity().getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.dialog_save, null);

        okButton = (RelativeLayout) textEntryView.findViewById(R.id.imv_dialog_save_ok);
        cancelButton = (RelativeLayout) textEntryView.findViewById(R.id.imv_dialog_save_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DrawTextActivity activity = (DrawTextActivity) context;
                activity.saveAndExport(true);
                // The dialog is not dismissed here; disabling the button stops a second tap from
                // starting another save while the first runs.
                okButton.setClickable(false);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DrawTextActivity activity = (DrawTextActivity) context;
                // The flag picks between two exits, and neither of them saves anything.
                if(activity.saveOnExit) {
                    Intent homeActivity = new Intent(activity, MainActivity.class);
                    // CLEAR_TOP and CLEAR_TASK are set on the MainActivity intent. finishAffinity
                    // then closes this activity together with those below it that share its
                    // affinity.
                    homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(homeActivity);
                    activity.finishAffinity();
                }
                else {
                    // onExit runs before finish, while the activity is still alive.
                    activity.exitHelper.onExit();
                    activity.finish();
                }
                // Blocks repeated taps while the activity is closing.
                cancelButton.setClickable(false);
            }
        });

        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(textEntryView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // commitAllowingStateLoss lets showing succeed after onSaveInstanceState; an
            // IllegalStateException is dropped, and the dialog is then not shown.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
