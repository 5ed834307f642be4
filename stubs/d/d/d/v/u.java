// Stand-in for Firebase Messaging's RemoteMessage (short name d.d.d.v.u), built from a delivered message's extras:
// u() the notification (a title, b body; null when the message has none), t() the data map.
package d.d.d.v;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class u {
    public static class Notification {
        public final String a;
        public final String b;

        public Notification(String title, String body) {
            a = title;
            b = body;
        }
    }

    private final Notification notification;
    private final Map<String, String> data = new HashMap<>();

    public u(Bundle extras) {
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        notification = title != null || body != null ? new Notification(title, body) : null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
    }

    // getNotification
    public Notification u() {
        return notification;
    }

    // getData
    public Map<String, String> t() {
        return data;
    }
}
