/*
 * Wraps uCrop. It opens the crop screen from a source file to a destination file, caps the
 * output's width and height in pixels, and can fix the aspect ratio.
 */
package cn.cyrirex.shoppingapp.utils;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Crop settings and the uCrop launcher; the result comes back to the activity with
 * UCrop.REQUEST_CROP.
 */
public class Photo_Take_Util {
    /** Max result width/height for documents (licence, ID cards). */
    public static final int maxWhBig = 1280;
    /** Max result width/height for the shop logo. */
    public static final int maxWhSmall = 400;
    /** A square aspect ratio; null means a free one. */
    public static final float[] oneTOone = {1, 1};

    public static void startUCrop(Activity activity, String srcPath, String destPath, int maxWh, float[] aspect) {
        // The same cap applies to both sides; for example, maxWhSmall scales a logo down so that
        // neither side exceeds 400 px.
        UCrop uCrop = UCrop.of(Uri.fromFile(new File(srcPath)), Uri.fromFile(new File(destPath)))
                .withMaxResultSize(maxWh, maxWh);
        // aspect must hold at least two entries, [x, y], as in oneTOone.
        if (aspect != null) {
            uCrop.withAspectRatio(aspect[0], aspect[1]);
        }
        uCrop.start(activity);
    }
}
