// Stand-in for the RongCloud IM SDK's bundled image loader (not served by any registry): hands on
// to universal-image-loader's singleton, which MyApplication initialises.
package io.rong.imageloader.core;

import android.widget.ImageView;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView) {
        // Unlike the kit's own copy, this shares the app's configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
