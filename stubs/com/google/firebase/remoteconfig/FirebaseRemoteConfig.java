// Stand-in for Firebase Remote Config. No server: setDefaultsAsync reads the defaults from an XML resource
// (<defaultsMap><entry><key/><value/>) through the application's Resources; fetchAndActivate completes with nothing
// fetched, so getLong and getString answer from the defaults (0 and "" when a key is missing).
package com.google.firebase.remoteconfig;

import android.app.AppGlobals;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The settings are ignored; Firebase keeps them to govern fetch interval and timeout.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>();
    }

    public Task<Void> setDefaultsAsync(int xmlRes) {
        Map<String, String> read;
        // Parsed at once on the caller's thread; Firebase's setDefaultsAsync does its work in the
        // background.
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

    public Task<Boolean> fetchAndActivate() {
        return new Task<>();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
