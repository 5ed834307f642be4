/*
 * Picks the folder where pictures are saved and a largest image edge based on API level. It also
 * caches a sticker-purchase flag in a lazily created singleton. getStorageDir works out its path
 * on each call from the external storage state and the API level. The singleton reads its flag
 * from the package-named preferences only once, at construction, so later changes to that
 * preference do not reach the instance.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class AppStorage {

    public static File getStorageDir(Context context) {
        File dirFile = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = null;
            // From Q on, the app files path is cut back at the first "/android", found
            // case-insensitively. For example, "/storage/emulated/0/Android/data/x/files" becomes
            // "/storage/emulated/0", then "/storage/emulated/0/Pictures", and the returned folder
            // is its CurveText subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dirPath = context.getExternalFilesDir(null).getAbsolutePath();
                String path = dirPath.toLowerCase();
                if (path.contains("/android")) {
                    dirPath = dirPath.substring(0, path.indexOf("/android"));
                } else {
                    SharedPreferences pref;

                    pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                    // Report an unexpected external files path only once
                    if (!pref.getBoolean("k_c_d",  false)) {
                        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("k_c_d", true);
                        editor.apply();

                        FirebaseAnalytics mFirebaseAnalytics;
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("File_Path", dirPath);
                        mFirebaseAnalytics.logEvent("File_Dir_Exp", bundle);

                    }
                }
                dirPath = dirPath + "/" + Environment.DIRECTORY_PICTURES;
            } else {
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            }

            dirFile = new File(dirPath, "CurveText");
        } else {
            // Without mounted external storage, the app cache dir itself is returned, with no
            // CurveText subfolder.
            dirFile = context.getCacheDir();
        }

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        dirFile.getAbsolutePath();

        return  dirFile;
    }
    /**
     * Returns 1920 from Marshmallow on, 1280 on Lollipop and Lollipop MR1 (API 21 and 22), and
     * 1024 below that.
     */
    public static int getMaxImageSize() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 1920;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return 1280;
        }  else {
            return 1024;
        }
    }

    public static AppStorage instance = null;
    public boolean stickerPurchased = false;

    @SuppressLint("DefaultLocale")
    public AppStorage(Context context) {


        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        stickerPurchased = prefs.getBoolean("key sticker purchase", false);

    }

    /**
     * The context from the first call builds the instance. Later calls ignore their context and
     * return the same object.
     */
    public static AppStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AppStorage(context);
        }
        return instance;
    }

    public boolean isStickerPurchased() {
        return stickerPurchased;
    }
}
