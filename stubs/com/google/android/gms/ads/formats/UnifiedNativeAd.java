// Stand-in for Google Mobile Ads' older native-ad type UnifiedNativeAd: the app tests rows against it; the native ad
// com.google.android.gms.ads.nativead.NativeAd extends it.
package com.google.android.gms.ads.formats;

/**
 * Declares none of the SDK's asset getters such as getHeadline.
 */
public abstract class UnifiedNativeAd {
}
