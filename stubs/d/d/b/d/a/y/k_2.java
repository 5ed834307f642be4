// Stand-in for Google Mobile Ads' older native-ad type (short name d.d.b.d.a.y.k_2, ≈ UnifiedNativeAd): the app tests rows
// against it; the native ad d.d.b.d.a.f0.b_2 extends it.
package d.d.b.d.a.y;

public abstract class k_2 {
}
