// Stand-in for Firebase Remote Config under its real name; the object and its members are d.d.d.x.g_2 (its short name),
// so getInstance() and g_2.b() give the same single instance.
package com.google.firebase.remoteconfig;

import d.d.d.x.g_2;

public class FirebaseRemoteConfig extends g_2 {
    public static FirebaseRemoteConfig getInstance() {
        return (FirebaseRemoteConfig) b();
    }
}
