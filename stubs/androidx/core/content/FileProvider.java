// Stand-in for AndroidX FileProvider: a ContentProvider that shares files under the roots named in the XML of its
// <meta-data android:name="android.support.FILE_PROVIDER_PATHS">, as content://<authority>/<root name>/<path> Uris.
// getPathStrategy(context, authority) reads those roots (the tags res/xml/provider_paths uses; private in the library,
// public here because the code calls it); getUriForFile(file) builds a file's Uri. The provider opens the file for a
// reader and answers queries for its display name and size.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private String authority;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // AndroidX throws SecurityException when the provider is exported or does not grant Uri
        // permissions; this stub checks neither.
        super.attachInfo(context, info);
        authority = info.authority.split(";")[0];
    }

    /** The roots of the provider with this authority, read afresh from its paths XML. */
    public static PathStrategy getPathStrategy(Context context, String authority) {
        // Nothing is cached here, whereas AndroidX keeps one strategy per authority in a static
        // map.
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        XmlResourceParser in = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
        if (in == null) throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        PathStrategy strategy = new PathStrategy(authority);
        try {
            for (int type = in.next(); type != XmlPullParser.END_DOCUMENT; type = in.next()) {
                if (type != XmlPullParser.START_TAG) continue;
                String name = in.getAttributeValue(null, "name");
                String path = in.getAttributeValue(null, "path");
                // Only these three tags are read. root-path, external-files-path,
                // external-cache-path and external-media-path, which AndroidX also maps, are
                // skipped here.
                File root = switch (in.getName()) {
                    case "files-path" -> context.getFilesDir();
                    case "cache-path" -> context.getCacheDir();
                    case "external-path" -> Environment.getExternalStorageDirectory();
                    default -> null;
                };
                // An entry without a name is dropped silently here, while AndroidX throws
                // IllegalArgumentException for an empty name.
                if (root != null && name != null) {
                    strategy.roots.put(name, new File(root, path == null ? "" : path).getCanonicalFile());
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        } finally {
            in.close();
        }
        return strategy;
    }

    private File file(Uri uri) {
        return getPathStrategy(getContext(), authority).getFileForUri(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri);
        if (projection == null) projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                columns.add(column);
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                columns.add(column);
                values.add(file.length());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The type comes from URLConnection's table of file names, while AndroidX looks up the
        // extension in MimeTypeMap, so some files get a different type. Both fall back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file(uri).getName());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }

    /** The named roots of one provider. */
    public static class PathStrategy {
        final String authority;
        final HashMap<String, File> roots = new HashMap<>();

        PathStrategy(String authority) {
            this.authority = authority;
        }

        static boolean under(String path, String root) {
            return path.startsWith(root) && (path.length() == root.length() || root.endsWith("/") || path.charAt(root.length()) == '/');
        }

        /** The Uri under the most specific root holding the file. */
        public Uri getUriForFile(File file) {
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            Map.Entry<String, File> best = null;
            for (Map.Entry<String, File> root : roots.entrySet()) {
                String rootPath = root.getValue().getPath();
                if (under(path, rootPath) && (best == null || rootPath.length() > best.getValue().getPath().length())) best = root;
            }
            if (best == null) throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            String rootPath = best.getValue().getPath();
            path = path.substring(Math.min(path.length(), rootPath.endsWith("/") ? rootPath.length() : rootPath.length() + 1));
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(path, "/")).build();
        }

        public File getFileForUri(Uri uri) {
            String path = uri.getEncodedPath();
            int split = path.indexOf('/', 1);
            File root = split < 0 ? null : roots.get(Uri.decode(path.substring(1, split)));
            if (root == null) throw new IllegalArgumentException("Unable to find configured root for " + uri);
            File file;
            try {
                file = new File(root, Uri.decode(path.substring(split + 1))).getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + uri);
            }
            if (!under(file.getPath(), root.getPath())) throw new SecurityException("Resolved path jumped beyond configured root");
            return file;
        }
    }
}
