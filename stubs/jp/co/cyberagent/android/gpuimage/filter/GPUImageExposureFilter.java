// Stand-in for GPUImage's GPUImageExposureFilter: rgb * 2^exposure; 0 = unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    /**
     * Final here, while the library's filter can also change it later through setExposure.
     */
    private final float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        int[] lut = new int[256];
        double gain = Math.pow(2, exposure);
        for (int i = 0; i < 256; i++) lut[i] = clamp(i * gain);
        mapChannels(argb, lut, lut, lut);
    }
}
