/*
 * Callbacks that the request handlers share: byte progress, and failure with a status code and a
 * message.
 */
package cn.cyrirex.shoppingapp.http.response;

/**
 * IResponseHandler 规定所有响应处理器的标准
 *
 */
public interface IResponseHandler {
    void onProgress(long currentBytes, long totalBytes);

    void onFailure(int statusCode, String error_msg);
}
