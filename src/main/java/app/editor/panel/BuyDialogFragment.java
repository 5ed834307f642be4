/*
 * Builds a borderless, full-width dialog with Buy and Later buttons. Buy reads a product JSON
 * string saved under "k_t_json" in the SharedPreferences file named after the package. It turns
 * that string into SkuDetails and passes a PurchaseCallback to the activity's PurchaseManager
 * through executeWhenReady. When nothing is stored, it shows a centred toast instead. Either
 * button closes the dialog.
 */
package app.editor.panel;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import app.billing.PurchaseCallback;
import app.billing.PurchaseManager;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class BuyDialogFragment extends DialogFragment {
    public RelativeLayout buyButton, laterButton;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // By this lifecycle step onCreateDialog has already built the dialog, so its window can be
        // sized to full width and content height.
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

        final View textEntryView = factory.inflate(R.layout.dialog_buy, null);

        buyButton = (RelativeLayout) textEntryView.findViewById(R.id.rl_Buy);
        laterButton = (RelativeLayout) textEntryView.findViewById(R.id.rl_Later);

        buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DrawTextActivity activity = (DrawTextActivity) getActivity();
                String SharedPrefName = activity.getPackageName();
                SharedPreferences prefs = activity.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
                // The empty default sends a missing key and an empty stored value down the same
                // no-purchase path.
                String json = prefs.getString("k_t_json","");

                if (!json.equals("") ) {
                    try {
                        PurchaseManager manager = activity.billingHelper;
                        // If the stored string is not valid SkuDetails JSON, the exception is
                        // caught here. No purchase starts, no toast appears, and the dialog still
                        // closes below.
                        SkuDetails skuDetails = new SkuDetails(json);
                        manager.executeWhenReady(new PurchaseCallback(manager,skuDetails,activity));
                    }catch (Exception e){

                    }
                }
                else{

                    Context context = activity.getApplicationContext();
                    if(context!= null){
                        int duration = Toast.LENGTH_SHORT;
                        // Only API 25 routes the toast through ToastCompat, after the toast view's
                        // context is swapped for a SafeToastContext; all other versions show the
                        // plain toast. Both branches show the same text with centred gravity.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                            Toast toast = Toast.makeText(context, "Your device is not ready for purchase", duration);


                            me.drakeet.support.toast.SafeToastContext callback = new me.drakeet.support.toast.SafeToastContext(context, toast);
                            me.drakeet.support.toast.ToastCompat.setContextCompat(toast.getView(), callback);

                            me.drakeet.support.toast.ToastCompat compatToast = new me.drakeet.support.toast.ToastCompat(context, toast);
                            compatToast.toast.setGravity(Gravity.CENTER, 0, 0);
                            compatToast.toast.show();
                        } else {
                            Toast toast = Toast.makeText(context, "Your device is not ready for purchase", duration);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                }
                // Runs after both branches, so the dialog closes whether or not a purchase was
                // queued.
                getDialog().dismiss();

            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                getDialog().dismiss();

            }
        });

        Dialog dialog = new Dialog(getActivity());
        // requestFeature must come before setContentView, which is why the title is removed first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(textEntryView);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getDialog() != null) {
            // getDialog is null when the fragment is not being shown as a dialog, hence the check.
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
