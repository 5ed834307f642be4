/*
 * Deletes the stored session file in app-private storage. A missing file is ignored, because
 * delete just returns false.
 */
package app.curve.text.editor.drawing;

import android.content.Context;

import java.io.File;

/** Clears the saved editing session (files/myData.json). */
public class HistoryCleaner {
    public static void clear(Context context) {
        new File(context.getFilesDir(), "myData.json").delete();
    }
}
