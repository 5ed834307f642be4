// Stand-in for GPUImage's GPUImageExposureFilter (g.a.a.a.a.j.d_2): rgb * 2^exposure; 0 = unchanged.
package g.a.a.a.a.j;

public class d_2 extends e_2 {
    private final float exposure;

    public d_2(float exposure) {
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
