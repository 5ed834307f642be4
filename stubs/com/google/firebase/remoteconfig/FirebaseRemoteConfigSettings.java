// Stand-in for Firebase Remote Config's settings: a the minimum fetch interval in seconds (Builder.b sets it).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long a;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        a = minimumFetchIntervalSeconds;
    }

    public static class Builder {
        private long interval = 43200;

        // setMinimumFetchIntervalInSeconds
        public Builder b(long seconds) {
            interval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(interval);
        }
    }
}
