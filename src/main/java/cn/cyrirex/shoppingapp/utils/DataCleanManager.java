/*
 * Walks the internal and external cache directories recursively. It either sums file lengths into
 * a readable size or deletes every entry, leaving the two root directories in place.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache dirs (internal and external).
 */
public class DataCleanManager {

    /** Total cache size rounded up to one decimal, e.g. "0.0KB" when empty, "1.5MB". */
    public static String getTotalCacheSize(Context context) {
        // The external cache directory may be null; size() counts null as 0 bytes.
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        String unit = "KB";
        // Picks the largest unit the value reaches. For example, 1,572,864 bytes is 1536 KB, which
        // is at least 1024, so it becomes 1.5 MB.
        if (kb >= 1024 * 1024) {
            kb /= 1024 * 1024;
            unit = "GB";
        } else if (kb >= 1024) {
            kb /= 1024;
            unit = "MB";
        }
        // Rounds up to one decimal, so 0.01 KB shows as 0.1KB. Locale.US keeps the decimal
        // separator a dot.
        return String.format(Locale.US, "%.1f%s", Math.ceil(kb * 10) / 10, unit);
    }

    /** Deletes everything inside both cache dirs. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // listFiles returns null for plain files and unreadable directories; these are counted by
        // their own length.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before their parent is deleted, because File.delete fails
                // on a non-empty directory. Failed deletes are ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
