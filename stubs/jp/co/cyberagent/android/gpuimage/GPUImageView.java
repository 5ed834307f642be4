// Stand-in for GPUImage's GPUImageView (a FrameLayout). Without OpenGL it shows the image given to setImage in an
// ImageView, sized to the ratio given to setRatio. Its save task SaveTask writes the shown picture
// as a JPEG to Pictures/<folder>/<file>, has the media scanner scan it, and gives the Uri to an OnPictureSavedListener
// on the main thread.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private float ratio;
    private volatile Bitmap image;

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Width over height.
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    // With a ratio, the largest size of that ratio that fits the space given.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class SaveTask extends AsyncTask<Void, Void, Void> {
        private final String folderName;
        private final String fileName;
        private final OnPictureSavedListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public SaveTask(String folderName, String fileName, OnPictureSavedListener listener) {
            this.folderName = folderName;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Saves the bitmap last passed to setImage, unfiltered; the library captures the
            // rendered frame from its GL surface. With no image nothing is written and the
            // listener is never called.
            Bitmap picture = image;
            if (picture == null) return null;
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            final File file = new File(path, folderName + "/" + fileName);
            try {
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                MediaScannerConnection.scanFile(getContext(), new String[]{file.toString()}, null,
                        (scannedPath, uri) -> {
                            if (listener != null) {
                                // A null Uri from the scanner becomes the file's Uri here; the
                                // library hands the scanner's Uri on unchanged.
                                handler.post(() -> listener.onPictureSaved(uri != null ? uri : Uri.fromFile(file)));
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
