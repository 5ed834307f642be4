/*
 * Exposes the TypefaceTextView styleable array, so its attributes can be read by index.
 */
package app.res.attrs.styleable;

import typo.swipe.type.curve.R;

// The TypefaceTextView attr of res/values/attrs.xml: [0] typefaceAsset, an asset path.
public class AttrStyleable {
    public static final int[] typefaceTextView = R.styleable.TypefaceTextView;
}
