// Stand-in for SubsamplingScaleImageView's ImageSource: uri(String) takes a Uri string or a plain file path.
package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

import java.io.File;

public class ImageSource {
    public final Uri a;

    private ImageSource(Uri uri) {
        a = uri;
    }

    public static ImageSource uri(String uri) {
        return new ImageSource(uri.contains("://") ? Uri.parse(uri) : Uri.fromFile(new File(uri)));
    }
}
