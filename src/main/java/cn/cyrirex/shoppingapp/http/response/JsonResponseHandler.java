/*
 * Handler for responses delivered as a parsed JSONObject. Progress is ignored here, so subclasses
 * supply only onSuccess and onFailure.
 */
package cn.cyrirex.shoppingapp.http.response;

import org.json.JSONObject;

/**
 * 返回json串时用的响应处理器
 *
 * @ClassName: JsonResponseHandler
 */
public abstract class JsonResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, JSONObject response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
