// Stand-in for FirebaseCrashlytics, a Firebase singleton with a collection switch: getInstance() the instance,
// setCrashlyticsCollectionEnabled(enabled) the switch. Nothing is collected or sent, so the switch is not kept.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    /**
     * Firebase saves this flag across launches; this empty body ignores it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
