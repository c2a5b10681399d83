/*
 * Turns an image URI from a picker into a path on disk. It tries three sources in order: the URI's
 * own path for file URIs, the MediaStore DATA column, and finally a byte copy into the app cache.
 * Each step returns as soon as it has a path.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AAImageUtil {

    /**
     * Resolves a picked image to a file path: file:// gives its path, content:// the MediaStore
     * DATA column, or else a copy of the stream in the cache dir. Null when nothing can be read.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Query failures, such as a provider without a DATA column, are swallowed so that the copy
        // below still runs.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // No DATA column: fall back to copying the stream.
        }
        // The millisecond timestamp in the name keeps successive copies from overwriting each
        // other. The .jpg suffix is fixed whatever the source format.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
