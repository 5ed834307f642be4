// Robolectric shadow of MediaStore.Images.Media for the host: getBitmap opens the Uri through the ContentResolver and
// decodes it, as a device does. Robolectric's own shadow answers with an empty 100x100 bitmap. Named in
// robolectric.properties beside ShadowMediaScanner, so the start and every test get it.
package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            // ContentResolver.openInputStream may return null; turning that into
            // FileNotFoundException with the Uri gives callers the same failure as for a missing
            // file.
            if (in == null) throw new FileNotFoundException(uri.toString());
            // Returns null, as BitmapFactory does, when the data is not a decodable image; the
            // stream is closed either way.
            return BitmapFactory.decodeStream(in);
        }
    }
}
