/*
 * Renders a View into an ARGB_8888 bitmap and scales it so its longer side equals
 * AppStorage.getMaxImageSize(), keeping the aspect ratio. It writes the result as a JPEG at
 * quality 95 into the storage directory, under the task's file name. On success it hands the file
 * to the media scanner, and ScanCompleteListener carries on from there. On an IOException it posts
 * to the task's handler to hide the activity's progress views and show an error toast. The
 * context, handler, file name and callback all come from the SaveImageTask.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ShareCallbackImpl;
import app.util.AppStorage;
import typo.swipe.type.curve.DrawTextActivity;

public class SaveBitmapRunnable implements Runnable {
    public final SaveImageTask task;
    public final View view;

    public SaveBitmapRunnable(SaveImageTask task, View v) {
        this.task = task;
        this.view = v;
    }

    @Override
    public void run() {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        view.draw(canvas);
        // Detaches the bitmap from the canvas, so only viewBitmap still refers to it.
        canvas.setBitmap(null);

        int maxSize = AppStorage.getMaxImageSize();
        Bitmap scaledBitmap;

        // Landscape case: a 1080×720 view with maxSize 1024 gives a height of 1024*720/1080 =
        // 682.67, truncated to 682, so the output is 1024×682. Square views fall into the else
        // branch.
        if (viewBitmap.getWidth() > viewBitmap.getHeight()) {
            // The product maxSize * height is an int multiplication done before the float cast, so
            // it must fit in an int.
            int newHeight = (int) ((float) (maxSize * viewBitmap.getHeight()) / (float) viewBitmap.getWidth());
            scaledBitmap = Bitmap.createScaledBitmap(viewBitmap, maxSize, newHeight, true);

            viewBitmap.recycle();
        } else {
            // Portrait or square case: a 720×1080 view gives a width of 682 at maxSize 1024, and a
            // square view comes out as maxSize×maxSize.
            int newWidth = (int) ((float) (maxSize * viewBitmap.getWidth()) / (float) viewBitmap.getHeight());
            scaledBitmap = Bitmap.createScaledBitmap(viewBitmap, newWidth, maxSize, true);

            viewBitmap.recycle();
        }

        String folderName = task.folderName;
        String fileName = task.fileName;

        // Writes straight into AppStorage's directory. FileOutputStream overwrites any existing
        // file with the same name.
        File imageFile = new File(AppStorage.getStorageDir(task.context), fileName);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            outputStream.flush();
            outputStream.close();
            // The scaled bitmap is recycled only once the JPEG has been written and the stream
            // closed.
            scaledBitmap.recycle();

            // The scan starts only after the stream is closed. On an IOException there is no scan,
            // so the callback never runs and the catch below ends the save's wait instead.
            MediaScannerConnection.scanFile(task.context,
                    new String[]{imageFile.toString()},
                    null,
                    new ScanCompleteListener(task));

        } catch (IOException e) {
            e.printStackTrace();
            // If the failure came after the stream opened, it is closed here as well. A second
            // failure while closing is only printed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            // Activity views must be changed on the handler's thread, so the error handling is
            // posted there. The callback is cast to ShareCallbackImpl, so any other SaveCallback
            // type would throw inside this runnable.
            task.handler.post(new Runnable() {
                @Override
                public void run() {
                    DrawTextActivity activity = ((ShareCallbackImpl) task.callback).owner.activity;
                    activity.progressLoadingLayout.setVisibility(View.GONE);
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, "Image error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
