/*
 * Shows a horizontal progress dialog, downloads the URL through HttpHelper into the app's cache
 * directory, and moves the bar as bytes arrive. On finish it dismisses the dialog and fires an
 * install intent for the saved file through a FileProvider; on failure it dismisses the dialog and
 * shows a toast. HttpHelper delivers every callback on the main thread, so they can touch the
 * dialog directly.
 */
package cn.cyrirex.shoppingapp.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.DownloadResponseHandler;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import java.io.File;

/**
 * Downloads the new APK inside the app, with a progress dialog, then opens it for install.
 */
public class AppInnerDownLoder {

    /**
     * context must be an Activity (it hosts the dialog); the file is saved as appName + ".apk".
     */
    public static void downLoadApk(final Context context, String url, String appName) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setMax(100);
        // Not cancelable: only the finish or failure callback dismisses it.
        pd.setCancelable(false);
        pd.show();
        HttpHelper.getInstance().download(url, new File(context.getCacheDir(), appName + ".apk"),
                new DownloadResponseHandler() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        // An unknown length, which OkHttp reports as -1, leaves the bar where it
                        // is; 512 of 2048 bytes sets it to 25.
                        if (totalBytes > 0) {
                            pd.setProgress((int) (currentBytes * 100 / totalBytes));
                        }
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        pd.dismiss();
                        installApk(context, downloadFile);
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        pd.dismiss();
                        ToastUtils.show(context, "下载失败");
                    }
                });
    }

    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "cn.cyrirex.shoppingapp.fileprovider", file),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI built from the provider
        // authority.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
