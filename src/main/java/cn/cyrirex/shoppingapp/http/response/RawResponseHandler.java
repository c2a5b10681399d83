/*
 * Handler for responses delivered as the raw body string. Progress is ignored here, so subclasses
 * supply onSuccess and onFailure.
 */
package cn.cyrirex.shoppingapp.http.response;

/**
 * 返回普通http响应时用的响应处理器
 *
 */
public abstract class RawResponseHandler implements IResponseHandler {
	public abstract void onSuccess(int statusCode, String response);

	@Override
	public void onProgress(long currentBytes, long totalBytes) {
	}
}
