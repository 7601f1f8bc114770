/*
 * Resolves and creates per-project cache folders under an "ixlebex" directory. Its root is either
 * the primary external cache or a secondary storage cache, chosen from the app's storage
 * preference. getCacheDirForProject builds on getIxlebexCacheDirectory, which builds on
 * getCacheRootDir, and the four subfolder getters append fixed names that createCacheForProject
 * then creates. Other helpers report secondary storage support, writability and free space,
 * branching on API level: from KitKat they use the second external cache dir, and before it the
 * first path in SECONDARY_STORAGE. Paths are recomputed on every call, so a changed preference
 * moves later lookups.
 */
package com.ixlebex.android.helpers;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;

import java.io.File;

public final class FileCacheHelper {
    private static final String TAG = "FileCacheHelper";
    public static final String CACHE_DIR = "ixlebex";
    public static final String SHEET_CACHE_DIR = "sheets";
    public static final String PHOTO_CACHE_DIR = "photos";
    public static final String SNAP_CACHE_DIR = "snapshots";
    public static final String ATTACH_CACHE_DIR = "attachments";

    /**
     * Creates ixlebex/<project_uid>/{attachments,photos,sheets,snapshots} under the chosen cache
     * root. mkdirs results are ignored, so existing directories and failures are both silent.
     */
    public static void createCacheForProject(final String project_uid, final Context mContext) {
        File subdir;
        subdir = getAttachmentCacheDir(project_uid, mContext);
        subdir.mkdirs();
        subdir = getPhotoCacheDir(project_uid, mContext);
        subdir.mkdirs();
        subdir = getSheetCacheDir(project_uid, mContext);
        subdir.mkdirs();
        subdir = getSnapshotCacheDir(project_uid, mContext);
        subdir.mkdirs();
    }

    public static File getAttachmentCacheDir(final String project_uid, final Context context) {
        return new File(getCacheDirForProject(project_uid, context), ATTACH_CACHE_DIR);
    }

    public static File getPhotoCacheDir(final String project_uid, final Context context) {
        return new File(getCacheDirForProject(project_uid, context), PHOTO_CACHE_DIR);
    }

    public static File getSnapshotCacheDir(final String project_uid, final Context context) {
        return new File(getCacheDirForProject(project_uid, context), SNAP_CACHE_DIR);
    }

    public static File getSheetCacheDir(final String project_uid, final Context context) {
        return new File(getCacheDirForProject(project_uid, context), SHEET_CACHE_DIR);
    }

    /**
     * The cast requires the application context to be a IxleBexApp.
     */
    public static File getIxlebexCacheDirectory(final Context context) {
        final IxleBexApp app = (IxleBexApp)context.getApplicationContext();
        return new File(getCacheRootDir(app), CACHE_DIR);
    }

    // Internal storage unless the preference names a storage other than the first cache setting
    // and that storage's cache directory is available.
    private static File getCacheRootDir(final IxleBexApp app) {
        final String storageType = app.getPreferences().getStoragePreference();
        final String[] storages = app.getResources().getStringArray(R.array.cache_settings);
        // Matching uses substring containment against the first array entry, so any preference
        // text contained in that entry selects the primary cache.
        if((storageType == null || (storages[0].contains(storageType)))) {
            return ContextCompat.getExternalCacheDirs(app)[0];
        } else {
            final File sdCacheDir = getExternalCacheDir(app);
            // getExternalCacheDirs reports unavailable storage as a null entry, which is why a
            // null secondary directory falls back to the primary one.
            return sdCacheDir != null ? sdCacheDir : ContextCompat.getExternalCacheDirs(app)[0];
        }
    }

    /**
     * Before KitKat, SECONDARY_STORAGE holds colon-separated paths and only the first is used; for
     * example, "/a:/b" gives /a.
     */
    public static File getExternalCacheDir(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ContextCompat.getExternalCacheDirs(context)[1];
        } else {
            final String secStore = System.getenv("SECONDARY_STORAGE");
            final String sec = secStore.split(":")[0];
            return new File(sec);
        }
    }

    public static File getCacheDirForProject(final String project_uid, final Context mContext) {
        return new File(getIxlebexCacheDirectory(mContext), project_uid);
    }

    /**
     * Any storageType other than "internal_storage" measures the secondary storage.
     */
    public static double getStorageCapacity(String storageType, Context context) {
        File file;
        if (storageType.equals("internal_storage")) {
            file = ContextCompat.getExternalCacheDirs(context)[0];
        } else {
            file = getExternalCacheDir(context);
        }
        StatFs stat = new StatFs(file.getPath());
        // Casting to double before multiplying keeps the product from overflowing. The result is
        // in GiB: for example, 262144 blocks of 4096 bytes is 1073741824 bytes, divided by
        // 1073741824, which gives 1.0.
        double finalValue = (double) stat.getAvailableBlocks()
                * (double) stat.getBlockSize()
                / (1024 * 1024 * 1024);
        return finalValue;
    }

    /**
     * Only reports whether a secondary location exists: more than one external cache dir from
     * KitKat, or a set SECONDARY_STORAGE variable before it. Writability is checked separately by
     * isSdCardAvailable.
     */
    public static boolean sdCardSupported(Context context){
        boolean sdSupported = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ContextCompat.getExternalCacheDirs(context).length > 1) {
                sdSupported = true ;
            } else {
                sdSupported = false;
            }
        } else {
            final String secStore = System.getenv("SECONDARY_STORAGE");
            if (secStore == null) {
                sdSupported = false;
            }
        }
        return sdSupported;
    }

    public static File getRootDirByStorageType(String storageType, Context context) {
        File file;
        Log.i("getRootDir", "getRootDir called: " + storageType);
        if (storageType.equals("internal_storage")) {
            file = ContextCompat.getExternalCacheDirs(context)[0];
        } else {
            file = getExternalCacheDir(context);
        }
        return file;
    }

    /**
     * True only when secondary storage is supported and its directory is present and writable at
     * the moment of the call.
     */
    public static boolean isSdCardAvailable(Context context){
        boolean isSdAvailable = false;
        if (sdCardSupported(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (ContextCompat.getExternalCacheDirs(context)[1] != null && ContextCompat.getExternalCacheDirs(context)[1].canWrite())
                    isSdAvailable = true;
            } else {
                final String secStore = System.getenv("SECONDARY_STORAGE");
                final String sec = secStore.split(":")[0];
                File file = new File(sec);
                Log.i(TAG, "file: " + sec);
                Log.i(TAG, "file canwrite: " + file.canWrite());
                if(file.canWrite())
                    isSdAvailable = true;
            }
        }
        return isSdAvailable;
    }
}
