// Stand-in for GPUImage's GPUImageContrastFilter (g.a.a.a.a.j.c_2): (c - 0.5) * contrast + 0.5 per channel; 1 = unchanged.
package g.a.a.a.a.j;

public class c_2 extends e_2 {
    private final float contrast;

    public c_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) lut[i] = clamp(((i / 255.0 - 0.5) * contrast + 0.5) * 255);
        mapChannels(argb, lut, lut, lut);
    }
}
