// Stand-in for GPUImage's GPUImageFilter, the base of every filter. Filters work on the CPU:
// applyPixels changes an ARGB pixel array in place; the base filter leaves it unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    public void applyPixels(int[] argb, int width, int height) {
    }

    // Maps each pixel's R, G and B through 256-entry tables; alpha is kept.
    protected static void mapChannels(int[] argb, int[] r, int[] g, int[] b) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = (p & 0xff000000) | (r[(p >> 16) & 0xff] << 16) | (g[(p >> 8) & 0xff] << 8) | b[p & 0xff];
        }
    }

    protected static int clamp(double v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) Math.round(v);
    }
}
