/*
 * Carries what a save needs: a context, the target folder and file names, a callback, and a
 * Handler created in the constructor. doInBackground wraps the first View passed to execute in a
 * SaveBitmapRunnable and hands it to q.t.
 */
package app.share;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import d.d.b.d.a.q;

/**
 * Một AsyncTask giúp lưu ảnh và thông báo cho một người nghe khi hoàn tất.
 */
public class SaveImageTask extends AsyncTask<View, Void, Void> {
    public Context context;

    public Handler handler;

    public interface SaveCallback {
    }

    public String fileName, folderName;

    public SaveCallback callback;

    public SaveImageTask(Context context, String folderName, String fileName,
                         SaveCallback callback) {
        this.fileName = fileName;
        this.folderName = folderName;
        this.callback = callback;
        this.context = context;
        // new Handler() binds to the Looper of the thread that constructs the task. That thread
        // must have a Looper, and it is where the runnables' UI work is later posted.
        handler = new Handler();
    }

    @Override
    public Void doInBackground(View... view) {
        // Only the first View argument is used. Calling the task with no View throws an
        // ArrayIndexOutOfBoundsException.
        Runnable save = new SaveBitmapRunnable(this, view[0]);
        q.t(save);
        return null;
    }
}
