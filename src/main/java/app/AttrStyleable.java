/*
 * Exposes the BezelImageView styleable index array from the generated R class under a shorter
 * name.
 */
package app;

import typo.swipe.type.curve.R;

// The BezelImageView attrs of res/values/attrs.xml: [0] border (drawn on top), [1] desaturate on press, [2] mask.
public class AttrStyleable {
    public static final int[] bezelImageView = R.styleable.BezelImageView;
}
