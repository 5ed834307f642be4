/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages become system notifications that
 * open MainActivity, and a refreshed registration token is saved, posted to a server and announced
 * in-process. Messages with a notification payload are shown only while the app is in the
 * foreground, taking extras from the data map. Data-only messages go through ShowDataMessage,
 * which reads every field from the data map. Both paths end in sendNotification or
 * sendNotificationWithImage, chosen by whether an image URL is present, and each call creates a
 * fresh NotificationHelper.
 */
package typo.swipe.type.curve.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import d.d.b.d.a.q;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.util.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

import typo.swipe.type.curve.CurveApplication;
import typo.swipe.type.curve.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Replaced on every send, so it holds only the helper from the most recent notification.
     */
    public NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with a notification payload take the foreground-only path. Data-only messages
        // with a non-empty map are shown through ShowDataMessage regardless of app state.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().title;
            String message = remoteMessage.getNotification().body;
            Map<String, String> data = remoteMessage.getData();

            // Notify only while one of the app's processes is in the foreground
            Context context = getApplicationContext();
            boolean isInBackground = true;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The label lets the break leave both loops at the first foreground process whose
            // package list contains this app.
            search:
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                            break search;
                        }
                    }
                }
            }

            if (!isInBackground) {
                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                // Extras are added only when non-empty, so MainActivity sees a missing extra
                // rather than an empty one.
                if (!TextUtils.isEmpty(message)) {
                    resultIntent.putExtra("message", message);
                }

                String imageUrl = "";
                // A missing "image" key yields null, and isEmpty is true for null too, so the
                // text-only notification is chosen below.
                if (data.size() > 0) {
                    imageUrl = data.get("image");
                    String page = data.get("page");
                    if (!TextUtils.isEmpty(page)) {
                        resultIntent.putExtra("page", page);
                    }

                    String msid = data.get("msid");
                    if (!TextUtils.isEmpty(msid)) {
                        resultIntent.putExtra("msid", msid);
                    }
                }

                // Receipt time in the device's default locale and time zone. Data-only messages
                // instead prefer the sender's "timestamp" value.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                if (TextUtils.isEmpty(imageUrl)) {
                    sendNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    sendNotificationWithImage(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                }
            }
        } else {
            // Any exception while building the notification from data is caught, so the callback
            // returns normally.
            if (remoteMessage.getData().size() > 0) {
                try {
                    Map<String, String> params = remoteMessage.getData();
                    ShowDataMessage(params);
                } catch (Exception ee) {
                    ee.getMessage();
                }
            }
        }
    }

    @Override
    public void onNewToken(String regId) {
        // Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously, and the token is stored
        // before the network call, so a failed call does not lose it.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("tg_firebase", 0).edit();
        editor.putString("regId", regId);
        editor.apply();

        // Request body: the device hash, fixed "AOS", "AActive" and "language" values, the token
        // and the package name.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("deviceID", CurveApplication.deviceHash);
            jObj.put("AOS", "1");
            jObj.put("AActive", "1");
            jObj.put("NotificationID", regId);
            jObj.put("PackageID", getApplication().getPackageName());
            jObj.put("language", "EN");
        } catch (JSONException e) {

        }

        // The request is synchronous: execute() blocks this thread until the server answers. An
        // IOException skips the response handling but not the broadcast below.
        try {
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Content-Type", "application/json");
            Request request = requestBuilder
                    .header("User-Agent", q.s(System.getProperty("http.agent")))
                    .url(q.p(""))
                    .method("POST", body)
                    .build();
            Call responseno = client.newCall(request);
            String result = responseno.execute().body().string();
            if (result != null) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    if (resultJson.has("success")) {
                        String.valueOf(resultJson.get("success"));
                    }
                } catch (JSONException ignored) {

                }
            }
        } catch (IOException e) {

        }
        // Sent after the network attempt whatever its outcome. LocalBroadcastManager delivers only
        // to receivers registered in this process.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", regId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Reads title, body, image, page, msid and timestamp from the data map, any of which may be
     * absent. A missing or empty timestamp falls back to the current local time in the pattern
     * onMessageReceived uses. Exceptions are caught so a malformed message cannot escape the
     * service.
     */
    public final void ShowDataMessage(Map<String, String> params) {
        try {
            String title = params.get("title");
            String message = params.get("body");
            String imageUrl = params.get("image");
            String page = params.get("page");
            String msid = params.get("msid");
            String sendTime = params.get("timestamp");
            if (TextUtils.isEmpty(sendTime)) {
                sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            }

            Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
            if (!TextUtils.isEmpty(message)) {
                resultIntent.putExtra("message", message);
            }

            if (!TextUtils.isEmpty(page)) {
                resultIntent.putExtra("page", page);
            }

            if (!TextUtils.isEmpty(msid)) {
                resultIntent.putExtra("msid", msid);
            }

            // A non-empty image value selects the image variant; otherwise the text-only
            // notification is sent.
            if (TextUtils.isEmpty(imageUrl)) {
                sendNotification(getApplicationContext(), title, message, sendTime, resultIntent);
            } else {
                sendNotificationWithImage(getApplicationContext(), title, message, sendTime, resultIntent, imageUrl);
            }

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * setFlags replaces any flags already on the intent with SINGLE_TOP plus CLEAR_TASK. The null
     * image argument is the only difference from sendNotificationWithImage.
     */
    public final void sendNotification(Context context, String title, String message, String timeStamp, Intent resultIntent) {
        notificationHelper = new NotificationHelper(context);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, timeStamp, resultIntent, null);
    }

    /**
     * Same as sendNotification, except that the image URL is passed through to showNotification.
     */
    public final void sendNotificationWithImage(Context context, String title, String message, String timeStamp, Intent resultIntent, String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, timeStamp, resultIntent, imageUrl);
    }

}
