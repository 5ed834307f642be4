// The start: runs the app in its host, Robolectric. The manifest's CurveApplication is created, the media-store
// stand-in gets its sample pictures, the more-apps server stand-in listens on this machine, the storage
// permissions are granted as a user would, MainActivity starts, and the home screen is saved as
// target/screens/home.png. Run: mvn -q test -Dtest=Start
package typo.swipe.type.curve;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import host.HostStandIns;
import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any app code runs, so the storage checks pass as they would after a
        // user's consent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HostStandIns.installMediaStore(app);
        // Port 8089, because the config's tip_image is served only there.
        MoreAppsServer server = HostStandIns.startMoreAppsServer(8089);
        try {
            // setup drives the activity through create, start and resume and makes it visible, so
            // the tip frame's posted loader is queued.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Idling the main looper 100 times with 20 ms pauses, at least two seconds in all,
            // lets work finished on other threads post back to the main thread and be run.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = home.getWindow().getDecorView();
            // The bitmap matches the decor view's size, so the picture covers the whole window.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File out = new File("target/screens/home.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        } finally {
            // Stopped even when a step throws, so port 8089 is free for the next run.
            server.stop();
        }
    }
}
