// Stand-in for Glide's DownsampleStrategy (d.b.a.p.w.c.k_2): a gives the decode scale for a source and a
// target size. b is CENTER_INSIDE (fit inside, never enlarge).
package d.b.a.p.w.c;

public final class k_2 {
    public static final k_2 b = new k_2();

    private k_2() {
    }

    public float a(int sourceWidth, int sourceHeight, int width, int height) {
        return Math.min(1f, Math.min(width / (float) sourceWidth, height / (float) sourceHeight));
    }
}
