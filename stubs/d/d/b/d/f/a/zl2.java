// Stand-in for Google Mobile Ads' internal banner delegate (short name d.d.b.d.f.a.zl2): holds the banner's handle h.
package d.d.b.d.f.a;

public class zl2 {
    public dk2 h;
}
