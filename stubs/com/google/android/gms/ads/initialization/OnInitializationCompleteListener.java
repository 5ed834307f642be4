// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: told when the ads stand-in has started (d.d.b.d.a.q.q).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
