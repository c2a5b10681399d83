/*
 * Wraps one shared OkHttpClient for form posts, multipart uploads with progress, and file
 * downloads. Every URL first passes through url(), which applies the shop.server override. Calls
 * run on OkHttp's threads and each callback is handed to the main looper through ui(). post and
 * upload share send, which reads the whole body as text and reports non-2xx codes as failures,
 * while download streams to a file itself.
 */
package cn.cyrirex.shoppingapp.http;

import android.os.Handler;
import android.os.Looper;

import cn.cyrirex.shoppingapp.http.response.DownloadResponseHandler;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * OkHttp wrapper for the backend calls. Every callback runs on the main thread. When the system
 * property "shop.server" is set (e.g. http://127.0.0.1:8080), each request goes to its scheme,
 * host and port, keeping its own path and query.
 */
public class HttpHelper {

    private static HttpHelper instance;

    /**
     * One client for all calls, so connections and threads are pooled across requests.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * The URL as written, or moved to the "shop.server" scheme, host and port when that is set.
     */
    private static HttpUrl url(String url) {
        // HttpUrl.get throws IllegalArgumentException for text that is not an http or https URL,
        // both for the request and for shop.server.
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl to = HttpUrl.get(server);
        // Path and query stay as written; only scheme, host and port are swapped, and a server
        // given without a port gets its scheme's default port.
        return httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    /**
     * Form POST; null values are left out.
     */
    public void post(String url, Map<String, String> params, RawResponseHandler handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url(url)).post(body.build()).build(), handler);
    }

    /**
     * Multipart POST: the params as text parts, each file under its key with its own name and a
     * type guessed from that name. Upload progress goes to handler.onProgress.
     */
    public void upload(String url, Map<String, String> params, Map<String, File> files, RawResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            // The type is guessed from the extension, so photo.jpg gives image/jpeg; an unknown
            // extension gives null and falls back to octet-stream.
            String type = URLConnection.guessContentTypeFromName(e.getValue().getName());
            body.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), e.getValue()));
        }
        // The same handler receives upload progress from ProgressBody and then the reply from
        // send.
        send(new Request.Builder().url(url(url)).post(new ProgressBody(body.build(), handler)).build(), handler);
    }

    /**
     * GET into the given file, reporting progress, then the file.
     */
    public void download(String url, final File file, final DownloadResponseHandler handler) {
        client.newCall(new Request.Builder().url(url(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ui(() -> handler.onFailure(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it takes the same failure
                        // path as a network error through the catch below.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; it is passed on as
                    // total, and AppInnerDownLoder then skips progress.
                    final long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            // now is a final copy of the running total, so each post carries the
                            // count at that moment, for example 8192, then 16384.
                            final long now = done += n;
                            ui(() -> handler.onProgress(now, total));
                        }
                    }
                    // Posted after both streams close, so the file is complete when onFinish runs,
                    // and after all progress posts, since the main looper runs them in order.
                    ui(() -> handler.onFinish(file));
                } catch (IOException e) {
                    // Reuses this callback's onFailure, so read and write errors reach the handler
                    // the same way as connection errors.
                    onFailure(call, e);
                }
            }
        });
    }

    private void send(Request request, final RawResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String msg = e.toString();
                // Code 0 marks a failure with no HTTP reply, such as a refused connection or a
                // timeout.
                ui(() -> handler.onFailure(0, msg));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try (ResponseBody body = response.body()) {
                    final String text = body.string();
                    if (!response.isSuccessful()) {
                        // A 404 reply, for example, reaches the handler as onFailure(404, "HTTP
                        // 404 Not Found") and never as onSuccess.
                        ui(() -> handler.onFailure(code, "HTTP " + code + " " + response.message()));
                        return;
                    }
                    ui(() -> handler.onSuccess(code, text));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void ui(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Wraps a request body and reports the bytes written so far to the handler.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final RawResponseHandler handler;

        ProgressBody(RequestBody body, RawResponseHandler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Taken from the wrapped body; a multipart body reports -1 when any part's length is
            // unknown.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    // Posted once per write with the running total, which ends equal to total when
                    // the length is known.
                    final long now = written += count;
                    ui(() -> handler.onProgress(now, total));
                }
            });
            body.writeTo(counting);
            // Flushing pushes the last buffered bytes through write, so the final progress count
            // is reported.
            counting.flush();
        }
    }
}
