// Stand-in for GPUImage's GPUImageToneCurveFilter. setFromCurveFileInputStream reads a Photoshop .acv curve
// file (big-endian int16: version, curve count, then per curve a point count and that many (output, input) pairs in
// 0..255): the composite curve, then red, green, blue. Each curve is a natural cubic spline through its points, flat
// beyond the end points; a channel goes through the composite curve and then through its own curve.
package jp.co.cyberagent.android.gpuimage.filter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    private final int[][] curves = {identity(), identity(), identity(), identity()};

    public void setFromCurveFileInputStream(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        in.readShort();
        int count = in.readShort();
        for (int c = 0; c < count; c++) {
            int points = in.readShort();
            double[] xs = new double[points], ys = new double[points];
            for (int i = 0; i < points; i++) {
                ys[i] = in.readShort();
                xs[i] = in.readShort();
            }
            if (c < 4) curves[c] = spline(xs, ys);
        }
        input.close();
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        int[][] lut = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            for (int i = 0; i < 256; i++) lut[ch][i] = curves[ch + 1][curves[0][i]];
        }
        mapChannels(argb, lut[0], lut[1], lut[2]);
    }

    private static int[] identity() {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) lut[i] = i;
        return lut;
    }

    // Points must come in rising input order, as Photoshop writes them.
    private static int[] spline(double[] x, double[] y) {
        int n = x.length;
        if (n == 0) return identity();
        double[] y2 = new double[n], u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * y2[i - 1] + 2;
            y2[i] = (sig - 1) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int k = n - 2; k >= 0; k--) y2[k] = y2[k] * y2[k + 1] + u[k];
        int[] lut = new int[256];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            if (v <= x[0]) { lut[v] = clamp(y[0]); continue; }
            if (v >= x[n - 1]) { lut[v] = clamp(y[n - 1]); continue; }
            while (x[k + 1] < v) k++;
            double h = x[k + 1] - x[k], a = (x[k + 1] - v) / h, b = (v - x[k]) / h;
            lut[v] = clamp(a * y[k] + b * y[k + 1] + ((a * a * a - a) * y2[k] + (b * b * b - b) * y2[k + 1]) * h * h / 6);
        }
        return lut;
    }
}
