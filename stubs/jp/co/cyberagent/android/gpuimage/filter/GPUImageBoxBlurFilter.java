// Stand-in for GPUImage's GPUImageBoxBlurFilter: a box blur, run across then down, whose radius
// is size * (longer side) / 100 pixels; 0 = none. Alpha is kept.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private final float blurSize;

    public GPUImageBoxBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        int radius = Math.round(blurSize * Math.max(width, height) / 100f);
        if (radius <= 0) return;
        pass(argb, width, height, radius, 1, width);
        pass(argb, height, width, radius, width, 1);
    }

    // Averages along lines of len pixels, step apart; lines start at k * next, for k < lines.
    private static void pass(int[] argb, int len, int lines, int radius, int step, int next) {
        int[] line = new int[len];
        for (int k = 0; k < lines; k++) {
            for (int i = 0; i < len; i++) line[i] = argb[k * next + i * step];
            for (int i = 0; i < len; i++) {
                int r = 0, g = 0, b = 0;
                for (int j = i - radius; j <= i + radius; j++) {
                    int p = line[Math.min(Math.max(j, 0), len - 1)];
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = 2 * radius + 1;
                argb[k * next + i * step] = (line[i] & 0xff000000) | ((r + n / 2) / n << 16) | ((g + n / 2) / n << 8) | ((b + n / 2) / n);
            }
        }
    }
}
