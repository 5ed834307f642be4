// Robolectric shadow of MediaScannerConnection for the host: scanFile does the scanner's work through the media-store
// stand-in (MediaStoreStandIn.scan) and calls the listener back with each path's content Uri (null for a gone file).
// Robolectric's own shadow only records the paths. Named in robolectric.properties, so the start and every test get it.
package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
    /**
     * Runs on the caller's thread and finishes every path, callback included, before it returns;
     * the mime types are ignored.
     */
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            // Paths are handled one at a time in array order, so the callbacks arrive in that
            // order too.
            Uri uri = MediaStoreStandIn.scan(context, path);
            // A null callback is allowed, and the scan still happens.
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
