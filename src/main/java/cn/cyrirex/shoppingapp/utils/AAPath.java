/*
 * Needs MyApplication.CONTEXT to be set before any call. Each method resolves its directory
 * afresh, so results can switch between external and internal storage as availability changes.
 */
package cn.cyrirex.shoppingapp.utils;

import java.io.File;

import cn.cyrirex.shoppingapp.MyApplication;

/**
 * File locations for photos: crop outputs under the app's files dir, camera shots under its cache
 * dir (external when mounted, internal otherwise).
 */
public class AAPath {

    /** Crop output of the first photo (licence, logo, ID card front). */
    public static String getPathPhoto1() {
        // Because the name is fixed, each new crop overwrites the previous one.
        return new File(filesDir(), "photo1.jpg").getAbsolutePath();
    }

    /** Crop output of the second photo (ID card back). */
    public static String getPathPhoto2() {
        return new File(filesDir(), "photo2.jpg").getAbsolutePath();
    }

    /** The cache directory, without a trailing separator. */
    public static String getCacheFilesPath() {
        File dir = MyApplication.CONTEXT.getExternalCacheDir();
        return (dir != null ? dir : MyApplication.CONTEXT.getCacheDir()).getAbsolutePath();
    }

    private static File filesDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why
        // internal storage is the fallback.
        File dir = MyApplication.CONTEXT.getExternalFilesDir(null);
        return dir != null ? dir : MyApplication.CONTEXT.getFilesDir();
    }
}
