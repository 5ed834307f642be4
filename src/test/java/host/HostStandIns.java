// The host's part for the start and the tests: mounts external storage with one root, registers the media-store
// stand-in under authority "media" with the sample pictures, and starts the more-apps server stand-in with the app
// pointed at it.
package host;

import android.content.Context;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import moreapps.MoreAppsServer;

public final class HostStandIns {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private HostStandIns() {
    }

    /** Mounts external storage, registers MediaStoreStandIn for "media" and puts the six sample pictures in it. */
    public static List<File> installMediaStore(Context context) throws IOException {
        // mountStorage registers the provider under "media" before the sample pictures are added
        // to it.
        mountStorage(context);
        return MediaStoreStandIn.addSamplePictures(context);
    }

    /**
     * Mounts external storage with one root, as on a device: Environment's external storage directory is the
     * folder that holds the app's external files folder ("<root>/Android/data/<package>"), and registers
     * MediaStoreStandIn for "media".
     */
    public static void mountStorage(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String files = context.getExternalFilesDir(null).getPath();
        // The root is the path cut before the first "/android", matched without regard to case:
        // ".../external-files/Android/data/<package>/files" gives ".../external-files". A path
        // without "/android" makes indexOf return -1, and substring then throws.
        ShadowEnvironment.setExternalStorageDirectory(new File(files.substring(0, files.toLowerCase().indexOf("/android"))).toPath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /**
     * Starts the server on the port (0: a free one; 8089 also serves res/xml/default_config's
     * tip_image) and sets "more_apps_url" to its list.
     */
    public static MoreAppsServer startMoreAppsServer(int port) throws IOException {
        MoreAppsServer server = MoreAppsServer.start(port);
        // The URL is taken from the running server, so it carries the real port even when port 0
        // picked a free one.
        System.setProperty("more_apps_url", server.url("/more_apps.json"));
        // The caller owns the server and must stop it, as Start does in its finally block.
        return server;
    }
}
