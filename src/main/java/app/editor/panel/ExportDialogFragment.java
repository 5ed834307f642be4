/*
 * Offers two export choices in a borderless dialog. Gallery shows a blocking progress dialog on
 * the activity and starts the GPUImageView's SaveTask in parallel with an ExportListener. Draft
 * calls saveAndExport(false). Each choice dismisses the dialog at once, without waiting for the
 * save. show is overridden to commit with state loss allowed, so it can be called after the
 * activity's state is saved.
 */
package app.editor.panel;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ExportListener;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class ExportDialogFragment extends DialogFragment {
    public RelativeLayout galleryButton, draftButton;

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
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        getArguments().getString("title");

        LayoutInflater factory = getActivity().getLayoutInflater();

        final View textEntryView = factory.inflate(R.layout.dialog_export, null);

        galleryButton = (RelativeLayout) textEntryView.findViewById(R.id.imv_dialog_export_gallery);
        draftButton = (RelativeLayout) textEntryView.findViewById(R.id.imv_dialog_export_draft);

        galleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                DrawTextActivity activity = (DrawTextActivity) getActivity();
                if (activity.gpuImageView != null) {
                    // The activity holds this, not the fragment, because this dialog is dismissed
                    // right after the task starts while the progress dialog stays up.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("please wait...");
                    // Neither back nor an outside touch closes it, so only an explicit dismiss
                    // removes it.
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog.show();
                    // executeOnExecutor with THREAD_POOL_EXECUTOR runs the save in parallel rather
                    // than on the serial default executor, so it does not queue behind other
                    // AsyncTasks.
                    activity.gpuImageView.new SaveTask("CurveText", "Temp/savetemp.jpg", new ExportListener(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // This is also reached when gpuImageView is null; then nothing is saved and the
                // dialog just closes.
                getDialog().dismiss();

            }
        });

        draftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                DrawTextActivity activity = (DrawTextActivity) getActivity();
                activity.saveAndExport(false);
                getDialog().dismiss();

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
            // commitAllowingStateLoss lets the transaction go through after onSaveInstanceState.
            // Any IllegalStateException that still arises is dropped, and the dialog simply does
            // not appear.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
