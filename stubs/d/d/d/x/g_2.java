// Stand-in for Firebase Remote Config (short name d.d.d.x.g_2; com.google.firebase.remoteconfig.FirebaseRemoteConfig is
// the same single object). No server: f reads the defaults from an XML resource (<defaultsMap><entry><key/><value/>)
// through the application's Resources; a() (fetchAndActivate) completes with nothing fetched, so c (getLong) and
// d (getString) answer from the defaults (0 and "" when a key is missing).
package d.d.d.x;

import android.app.AppGlobals;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private static g_2 instance;
    public final Map<String, String> defaults = new HashMap<>();

    public static synchronized g_2 b() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    // setConfigSettingsAsync
    public Task<Void> e(FirebaseRemoteConfigSettings settings) {
        return new Task<>();
    }

    // setDefaultsAsync(xml resource)
    public Task<Void> f(int xmlRes) {
        Map<String, String> read;
        try (XmlResourceParser parser = AppGlobals.getInitialApplication().getResources().getXml(xmlRes)) {
            read = read(parser);
        } catch (Exception e) {
            return new Task<>();
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return new Task<>();
    }

    static Map<String, String> read(XmlPullParser parser) throws Exception {
        Map<String, String> read = new HashMap<>();
        String tag = null, key = null, value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && tag != null) {
                if (tag.equals("key")) key = parser.getText().trim();
                else if (tag.equals("value")) value = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("entry") && key != null) {
                    read.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
        return read;
    }

    // fetchAndActivate
    public Task<Boolean> a() {
        return new Task<>();
    }

    // getLong
    public long c(String key) {
        try {
            return Long.parseLong(d(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // getString
    public String d(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
