// Stand-in for GPUImage's GPUImageContrastFilter: (c - 0.5) * contrast + 0.5 per channel; 1 = unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Final here, while the library's filter can also change it later through setContrast.
     */
    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) lut[i] = clamp(((i / 255.0 - 0.5) * contrast + 0.5) * 255);
        mapChannels(argb, lut, lut, lut);
    }
}
