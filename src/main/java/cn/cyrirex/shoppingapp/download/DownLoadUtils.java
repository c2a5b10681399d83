/*
 * Checks the enabled state of the system downloads provider package and can open that package's
 * settings page. Each getInstance call wraps the given context in a new helper.
 */
package cn.cyrirex.shoppingapp.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells whether the system download manager is enabled (the update dialog downloads only then)
 * and opens its settings page otherwise.
 */
public class DownLoadUtils {

    private static final String DOWNLOAD_PACKAGE = "com.android.providers.downloads";

    private final Context context;

    private DownLoadUtils(Context context) {
        this.context = context;
    }

    /**
     * A helper bound to the given context; it keeps no state, so each call makes a new one.
     */
    public static DownLoadUtils getInstance(Context context) {
        return new DownLoadUtils(context);
    }

    /**
     * False only while the download manager is disabled; a device without it counts as enabled.
     */
    public boolean canDownload() {
        try {
            // getApplicationEnabledSetting throws IllegalArgumentException when the package is not
            // installed, handled below.
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PACKAGE);
            // The default and enabled states both pass; DISABLED_USER, where the user turned it
            // off, returns false.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    /**
     * Opens the download manager's app details, where the user can enable it.
     */
    public void skipToDownloadManager() {
        // The package: URI selects whose app details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + DOWNLOAD_PACKAGE));
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
