// Stand-in for Google Mobile Ads' InitializationStatus: handed to OnInitializationCompleteListener; it carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * A class with no getAdapterStatusMap here, unlike the SDK's interface.
 */
public class InitializationStatus {
}
