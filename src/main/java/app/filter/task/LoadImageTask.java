/*
 * Fetches the Bitmap returned for the context and uri off the UI thread. It passes that bitmap to
 * the activity's setBaseImage when it is not null. It then empties the external-storage "Cache"
 * directory, even when no bitmap came back.
 */
package app.filter.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import typo.swipe.type.curve.DrawTextActivity;

public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

    public Context context;
    public Uri uri;
    public DrawTextActivity activity;

    public LoadImageTask(Context context, DrawTextActivity activity, Uri uri) {
        this.context = context;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        return d.d.b.e.a.k(context, uri);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            // A null result leaves the current base image in place.
            activity.setBaseImage(bitmap);
        }
        File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Cache");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            String[] files = cacheDir.list();
            if (files != null) {
                for (String file : files) {
                    new File(cacheDir, file).delete();
                }
            }
        }
    }
}
