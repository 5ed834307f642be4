// Stand-in for GPUImage's GPUImageSharpenFilter: centre * (1 + 4s) - s * (sum of the 4 neighbours),
// s in -2..2 (0 = unchanged, below 0 softens). Border pixels reuse the nearest pixel.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    /**
     * Final here, while the library's filter can also change it later through setSharpness.
     */
    private final float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        if (sharpness == 0) return;
        int[] src = argb.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = src[y * width + x];
                int l = src[y * width + Math.max(x - 1, 0)], r = src[y * width + Math.min(x + 1, width - 1)];
                int u = src[Math.max(y - 1, 0) * width + x], d = src[Math.min(y + 1, height - 1) * width + x];
                int out = c & 0xff000000;
                for (int s = 16; s >= 0; s -= 8) {
                    int n = ((l >> s) & 0xff) + ((r >> s) & 0xff) + ((u >> s) & 0xff) + ((d >> s) & 0xff);
                    out |= clamp(((c >> s) & 0xff) * (1 + 4 * sharpness) - sharpness * n) << s;
                }
                argb[y * width + x] = out;
            }
        }
    }
}
