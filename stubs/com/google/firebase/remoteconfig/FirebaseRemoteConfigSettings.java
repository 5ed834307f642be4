// Stand-in for Firebase Remote Config's settings: Builder.setMinimumFetchIntervalInSeconds takes the minimum fetch
// interval, which the stand-in, having no server to fetch from, does not need.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /**
         * A negative value passes here; Firebase rejects it with IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
