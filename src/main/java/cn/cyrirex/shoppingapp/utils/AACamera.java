/*
 * Builds an image-capture intent whose output points at a caller-chosen file and starts it for a
 * result, so the picture ends up in that file rather than in the returned intent.
 */
package cn.cyrirex.shoppingapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the system camera for a result, writing the picture to a given file.
 */
public class AACamera {

    /**
     * The shot lands in outputPath; from API 24 the camera gets it through the app's FileProvider.
     */
    public static void cameraMethod(Activity activity, int requestCode, String outputPath) {
        File file = new File(outputPath);
        // The parent folders are created first so the target path can be written; a false result
        // from mkdirs, such as when the folder already exists, is ignored.
        file.getParentFile().mkdirs();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "cn.cyrirex.shoppingapp.fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the receiving camera app write to, and read from, the content URI it is
        // handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
