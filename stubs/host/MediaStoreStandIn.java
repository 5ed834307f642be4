// Stand-in for the device's media store and media scanner, which Robolectric lacks: the ContentProvider behind
// authority "media" (MediaStore.Images.Media.EXTERNAL_CONTENT_URI) as an in-memory SQLite table of images
// (_id, _data, bucket_id, bucket_display_name, datetaken, date_added, date_modified, mime_type), and scan(), the
// scanner's work for one file. Like the real provider for an app that targets API 29 or later, it checks each
// selection on its own, so one that closes the parentheses to add GROUP BY is refused. The start and the tests register it with
// Robolectric.setupContentProvider(MediaStoreStandIn.class, "media") and may fill it with addSamplePictures.
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    static MediaStoreStandIn installed;
    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A new install replaces the previous store, whose database is closed.
        if (installed != null) installed.db.close();
        installed = this;
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, bucket_id INTEGER,"
                + " bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    /** content://media/external/images/media/<id> names one row. */
    static boolean isRow(Uri uri) {
        return uri.getPathSegments().size() == 4;
    }

    private static String[] rowArgs(Uri uri, String[] selectionArgs) {
        String[] id = {uri.getLastPathSegment()};
        return selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isRow(uri)) {
            selection = DatabaseUtils.concatenateWhere("_id=?", selection);
            selectionArgs = rowArgs(uri, selectionArgs);
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        builder.setStrict(true);
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Needs _data; the folder, dates and type are taken from the file when not given. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        // Without _data nothing is added; the platform provider builds a path from DISPLAY_NAME
        // and RELATIVE_PATH instead.
        if (path == null) return null;
        File file = new File(path);
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis();
        long modified = file.exists() ? file.lastModified() : now;
        if (!row.containsKey("bucket_display_name")) row.put("bucket_display_name", folder.getName());
        if (!row.containsKey("bucket_id")) row.put("bucket_id", folder.getPath().toLowerCase().hashCode());
        if (!row.containsKey("datetaken")) row.put("datetaken", modified);
        if (!row.containsKey("date_added")) row.put("date_added", now / 1000);
        if (!row.containsKey("date_modified")) row.put("date_modified", modified / 1000);
        // Every file is typed image/jpeg; the platform provider infers the type from the file's
        // extension.
        if (!row.containsKey("mime_type")) row.put("mime_type", "image/jpeg");
        long id = db.insertWithOnConflict("images", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(IMAGES, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isRow(uri)) {
            selection = DatabaseUtils.concatenateWhere("_id=?", selection);
            selectionArgs = rowArgs(uri, selectionArgs);
        }
        // Only rows go; the platform provider also deletes each deleted row's file from storage.
        return db.delete("images", selection, selectionArgs);
    }

    /** Neither the app nor a test updates the store. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The platform provider changes the matching rows; this one changes none.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every row answers image/jpeg whatever its mime_type column holds; the platform provider
        // answers the row's own type.
        return isRow(uri) ? "image/jpeg" : "vnd.android.cursor.dir/image";
    }

    /** Opens the file of a row. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!isRow(uri) || !cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * The media scanner's work for one path: an existing file gets its row (added if new) and its
     * content Uri back; a missing file loses its row and gives null.
     */
    public static Uri scan(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        File file = new File(path);
        if (!file.isFile()) {
            resolver.delete(IMAGES, "_data=?", new String[]{file.getAbsolutePath()});
            return null;
        }
        try (Cursor cursor = resolver.query(IMAGES, new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) return ContentUris.withAppendedId(IMAGES, cursor.getLong(0));
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        return resolver.insert(IMAGES, values);
    }

    /**
     * Writes six sample JPEGs under the external Pictures folder (Camera: 3, Screenshots: 2,
     * Temp: 1), each a distinct colour with a white square in its top-left quarter, a minute
     * apart in time (each newer than the one before), and adds them to the store. Returns the
     * files in that order.
     */
    public static List<File> addSamplePictures(Context context) throws IOException {
        String[] folders = {"Camera", "Camera", "Camera", "Screenshots", "Screenshots", "Temp"};
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        long oldest = System.currentTimeMillis() / 1000 * 1000 - 3_600_000L;
        List<File> files = new ArrayList<>();
        for (int i = 0; i < folders.length; i++) {
            File file = new File(root, folders[i] + "/sample" + i + ".jpg");
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(200 + 20 * i, 150, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colours[i]);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            long time = oldest + i * 60_000L;
            file.setLastModified(time);
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("datetaken", time);
            context.getContentResolver().insert(IMAGES, values);
            files.add(file);
        }
        return files;
    }
}
