/*
 * Connects to the Play billing service, checks purchase signatures and passes owned items on to
 * the host activity. The constructor starts a connection at once. startConnection either reports
 * an existing or in-progress state straight to a setup listener or binds the Play Store billing
 * service; a result code of 0 sets ready and runs the success callback. executeWhenReady runs work
 * at once on a live connection, or makes it the success callback of a new attempt. Updates arrive
 * through b, which feeds handlePurchases; that method fills the shared purchases list and hands
 * ids to DrawTextActivity, so the listener must be that activity.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import d.a.a.a.b_2;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.g_2;
import d.a.a.a.h_2;
import d.a.a.a.p;
import d.a.a.a.q;
import d.a.a.a.t;
import d.a.a.a.u;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class PurchaseManager implements h_2 {

    public final PurchaseListener listener;
    public final Context context;
    /**
     * Each verified purchase is appended here across every handlePurchases call; nothing in this
     * class removes entries.
     */
    public final List<Purchase> purchases = new ArrayList<>();
    /**
     * Last setup result code recorded by startConnection, -1 until the first attempt reports.
     */
    public int responseCode = -1;
    /**
     * Set true once a setup reports code 0; this class never sets it back to false.
     */
    public boolean ready;
    public c_2 billingClient;

    public PurchaseManager(@NonNull Context context, @NonNull PurchaseListener listener) {
        this.context = context;
        this.listener = listener;
        // The fields are assigned first, but the check still throws before any billing client is
        // created.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // This object is passed in as the h_2 implementation, whose b method is overridden below.
        billingClient = new d_2(null, context, this);

        // ConnectedTask runs on result code 0 and ConnectionFailedTask on any other code.
        startConnection(new ConnectedTask(this), new ConnectionFailedTask(listener));
    }

    /**
     * Runs the task now only if a client exists, ready is set and billingClient.a() returns true;
     * otherwise the task becomes the success callback of a new connection attempt with no failure
     * callback, so a failed setup drops it.
     */
    public final void executeWhenReady(Runnable runnable) {
        if (billingClient != null && ready && billingClient.a()) {
            runnable.run();
        } else {
            startConnection(runnable, null);
        }
    }

    @Override
    public void b(@NonNull g_2 result, @Nullable List<Purchase> purchases) {
        // Code 0 with a non-null list goes to handlePurchases, code 7 triggers a refresh, and
        // every other code is ignored.
        switch (result.a) {
            case 0:
                if (purchases != null) {
                    handlePurchases(purchases);
                }
                break;
            case 7:
                refreshPurchases();
                break;
        }
    }

    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.a() == Purchase.PurchaseState.PURCHASED) {
                String orderId = purchase.a; //Purchase Json
                String signature = purchase.b;

                // Stays false if validation throws, so an IOException skips the purchase just like
                // a bad signature.
                boolean valid = false;
                try {
                    final String RK = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                    // Verification receives the key, the purchase JSON and its signature; only a
                    // true result lets the purchase through.
                    valid = d.d.b.e.a.I(RK, orderId, signature);
                } catch (IOException e) {
                    String message = "Got an exception trying to validate a purchase: " + e;
                }
                if (!valid) {
                    String message = "Got a purchase: " + purchase + "; but signature is bad. Skipping...";

                } else {
                    if (purchase.a() == Purchase.PurchaseState.PURCHASED) {
                        // A purchase whose JSON lacks the acknowledged field counts as
                        // acknowledged, so only an explicit false queues an AcknowledgeTask.
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            executeWhenReady(new AcknowledgeTask(this, purchase));
                        }
                        // Stored whether or not acknowledgement was queued; a purchase seen in two
                        // calls is appended twice.
                        this.purchases.add(purchase);
                    }
                }
            } else if (purchase.a() == Purchase.PurchaseState.PENDING) {
                // Pending purchases are never stored; the user only sees a short centered toast.
                purchase.c();
                // The listener is cast to DrawTextActivity here and below, so any other
                // PurchaseListener fails with ClassCastException.
                Context context1 = ((DrawTextActivity) listener).getApplicationContext();
                if (context1 != null) {
                    // Only API 25 goes through the ToastCompat wrapper; every other version shows a
                    // plain centered Toast.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        CharSequence text = context1.getResources().getText(R.string.purchase_on_pending);
                        Toast toast = Toast.makeText(context1, text, Toast.LENGTH_SHORT);
                        me.drakeet.support.toast.ToastCompat.setContextCompat(toast.getView(), new me.drakeet.support.toast.SafeToastContext(context1, toast));
                        me.drakeet.support.toast.ToastCompat toastCompat = new me.drakeet.support.toast.ToastCompat(context1, toast);
                        toastCompat.toast.setGravity(Gravity.CENTER, 0, 0);
                        toastCompat.toast.show();
                    } else {
                        Toast toast =Toast.makeText(context1,R.string.purchase_on_pending,Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                }
            }
        }

        // Hand the verified purchases over to the activity
        DrawTextActivity activity = (DrawTextActivity) listener;
        // Values come from c() of every stored purchase, including those from earlier calls, so
        // the activity receives the whole list each time.
        ArrayList<String> purchaseIds = new ArrayList<>();
        for (Purchase purchase : this.purchases) {
            purchaseIds.add(purchase.c());
        }
        activity.handleOwnedPurchases(purchaseIds);
        // The verify task starts only when at least one purchase is stored.
        if (this.purchases.size() > 0) {
            AsyncTask task = activity.new PurchaseVerifyTask(activity.getApplicationContext());
            // Reads the list through activity.billingHelper, so that field must refer to this
            // instance for the array to match purchaseIds.
            PurchaseManager manager = activity.billingHelper;
            Purchase[] purchaseArray = new Purchase[manager.purchases.size()];
            manager.purchases.toArray(purchaseArray);
            task.execute(purchaseArray);
        }
    }

    public void refreshPurchases() {
        // Goes through executeWhenReady, so the refresh waits for a connection when none is live.
        executeWhenReady(new RefreshPurchasesTask(this));
    }

    public final b_2 callbacks = new b_2() {};

    public void startConnection(final Runnable onSuccess, final Runnable onFailure) {
        // Recreates a cleared client, with the same Context check as the constructor.
        if (billingClient == null) {
            final Context context = this.context;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingClient = new d_2(null, context, this);
        }
        final e_2 setupListener = new e_2() {
            @Override
            public void a(g_2 result) {
                // Every result, success or not, is recorded in responseCode before any callback
                // runs.
                final int code = result.a;
                responseCode = code;
                if (code == 0) {
                    ready = true;
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } else {
                    if (onFailure != null) {
                        onFailure.run();
                    }
                }
            }
        };

        // Bind the client to the Play Store billing service
        d_2 client = (d_2) billingClient;
        // An already valid connection reports q.k at once without rebinding.
        if (client.a()) {
            d.d.b.d.f.h.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.a(q.k);
        } else {
            int state = client.a_4;
            // State 1 is the value set below while binding is under way, so a second attempt
            // reports q.d instead of binding twice; state 3 reports q.l.
            if (state == 1) {
                d.d.b.d.f.h.a.b("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupListener.a(q.d);
            } else if (state == 3) {
                d.d.b.d.f.h.a.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupListener.a(q.l);
            } else {
                // Marked 1 before binding so overlapping calls take the branch above.
                client.a_4 = 1;
                u broadcastManager = client.d_5;
                t receiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiver.b guards registration so repeated connection attempts register the
                // receiver only once.
                if (!receiver.b) {
                    receiverContext.registerReceiver(receiver.c.b, filter);
                    receiver.b = true;
                }
                d.d.b.d.f.h.a.a("BillingClient", "Starting in-app billing setup.");
                // client.g, built with setupListener, is the connection passed to bindService, so
                // a successful bind leaves the setup result to it rather than to this method.
                client.g = new p(client, setupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                // Only the first resolved service is considered, and it must come from
                // com.android.vending with a non-null class name.
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent serviceIntent = new Intent(intent);
                            serviceIntent.setComponent(component);
                            serviceIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE; a true return ends the method
                            // here.
                            if (client.e.bindService(serviceIntent, client.g, 1)) {
                                d.d.b.d.f.h.a.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            d.d.b.d.f.h.a.b("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            d.d.b.d.f.h.a.b("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Every failed path (no service, missing info, wrong package or refused bind)
                // lands here, resets the state to 0 so a later call can try again, and reports
                // q.c.
                client.a_4 = 0;
                d.d.b.d.f.h.a.a("BillingClient", "Billing service unavailable on device.");
                setupListener.a(q.c);
            }
        }
    }

}
