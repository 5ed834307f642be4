/*
 * Drives MyFirebaseMessagingService under Robolectric by building it with a messaging intent and
 * starting it, then reads what it posted from the shadow notification manager. Text-form
 * notifications are posted under id 100 and picture-form ones under id 101, so a later text
 * message overwrites the earlier one at 100. The picture case needs a running MoreAppsServer to
 * serve the image, and the server is stopped as soon as delivery returns. A new token is checked
 * only through the shared preferences entry it writes.
 */
package typo.swipe.type.curve.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import host.HostStandIns;
import moreapps.MoreAppsServer;
import typo.swipe.type.curve.service.MyFirebaseMessagingService;

/** Messages delivered through the messaging stand-in become notifications; a new token is stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Each call builds a new service instance, runs onCreate, then onStartCommand with flags 0 and
     * start id 1, so fields of one instance never carry over to the next delivery.
     */
    void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Arguments must come in key, value pairs: message("title", "Tip", "body", "Try shapes") puts
     * the extras title=Tip and body=Try shapes. With an odd count, reading extras[i + 1] for the
     * last key goes past the end of the array and throws.
     */
    static Intent message(String... extras) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void messagesShowNotificationsAndATokenIsStored() throws Exception {
        // A notification message: plain text notification whose body is the message.
        deliver(message("gcm.notification.title", "Hello", "gcm.notification.body", "New fonts are in"));
        Notification plain = notifications.getNotification(100);
        assertEquals("Hello", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New fonts are in", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent. Its shadow returns the Intent it wraps, so the
        // body can be checked as the "message" extra that opening the notification would deliver.
        Intent opens = shadowOf(plain.contentIntent).getSavedIntent();
        assertEquals("New fonts are in", opens.getStringExtra("message"));

        // A data message with an image: the picture notification.
        MoreAppsServer server = HostStandIns.startMoreAppsServer(0);
        // The image is fetched inside deliver, because the picture is checked only after the
        // server has stopped. The finally block stops the server even if delivery throws.
        try {
            deliver(message("title", "Tip", "body", "Try shapes", "image", server.url("/tip.png"), "page", "2"));
        } finally {
            server.stop();
        }
        // Id 101 keeps the picture notification apart from the text one at 100. The "page" extra
        // reaches the content intent unchanged.
        Notification picture = notifications.getNotification(101);
        assertNotNull(picture.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("2", shadowOf(picture.contentIntent).getSavedIntent().getStringExtra("page"));

        // An image that is no web address: the text form.
        deliver(message("title", "Tip", "body", "Try stickers", "image", "no picture"));
        // A text-form message reuses id 100, so this read sees the newer body, not "New fonts are
        // in".
        assertEquals("Try stickers", notifications.getNotification(100).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The token is stored first; the post that follows goes to an address hidden in the code
        // (q.p), which the stand-in leaves empty, so it cannot be made here.
        try {
            deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-1"));
        } catch (IllegalArgumentException hiddenAddress) {
        }
        assertEquals("tok-1", app.getSharedPreferences("tg_firebase", 0).getString("regId", null));
    }

    @Test
    public void dataMessageWithoutBodyPostsNothing() {
        // The message has a title but no body. The size check also rules out a post under any id
        // other than 100.
        deliver(message("title", "Tip"));
        assertNull(notifications.getNotification(100));
        assertEquals(0, notifications.size());
    }
}
