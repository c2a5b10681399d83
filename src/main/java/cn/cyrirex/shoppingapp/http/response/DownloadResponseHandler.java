/*
 * Callbacks for a file download: byte progress, the finished file, or an error message. It does
 * not implement IResponseHandler, and its onFailure carries no status code.
 */
package cn.cyrirex.shoppingapp.http.response;

import java.io.File;

/**
 * 下载用的响应处理器
 *
 */
public abstract class DownloadResponseHandler {
    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFinish(File downloadFile);

    public abstract void onFailure(String error_msg);

}
