// Stand-in for Glide's DownsampleStrategy: getScaleFactor gives the decode scale for a source and a target
// size. CENTER_INSIDE fits inside, never enlarges.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {
    /**
     * Only CENTER_INSIDE is defined here; Glide also has FIT_CENTER, CENTER_OUTSIDE, AT_LEAST,
     * AT_MOST and NONE.
     */
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy();

    private DownsampleStrategy() {
    }

    public float getScaleFactor(int sourceWidth, int sourceHeight, int width, int height) {
        return Math.min(1f, Math.min(width / (float) sourceWidth, height / (float) sourceHeight));
    }
}
