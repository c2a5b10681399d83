package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's HTTP backend (which can't be had): a small server on 127.0.0.1 that
 * answers every /index.php/api/... path the app calls, whatever the host, from in-memory state
 * seeded from stubs/backend/seed.json. It also serves the update APK (/download/app.apk) and
 * uploaded files (/files/user_id/field). Reviews of merchant and personal submissions have no
 * API: they stay under review until a test approves or rejects them with reviewShop / reviewPerson.
 */
public class BackendServer {

    public final Store store;
    private final Api api;
    private final HttpServer http;

    private BackendServer(Store store, int port) throws IOException {
        this.store = store;
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the port (0 = a free one) with the seed at stubs/backend/seed.json. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(Store.load("stubs/backend/seed.json"), port);
    }

    /** Runs until killed, on the port given as the argument. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])).baseUrl());
    }

    /** http://address:port the server is bound to. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Ends the review of the user's merchant submission: approved gets a shop_id, else rejected. */
    public void reviewShop(String userId, boolean approve) {
        synchronized (store) {
            Store.User u = underReview(userId, store.users.get(userId).shopstatus);
            u.shopstatus = approve ? "1" : "2";
            if (approve && u.shop_id.isEmpty()) u.shop_id = store.nextId();
        }
    }

    /** Ends the review of the user's personal certification. */
    public void reviewPerson(String userId, boolean approve) {
        synchronized (store) {
            underReview(userId, store.users.get(userId).identifystatus).identifystatus = approve ? "1" : "2";
        }
    }

    private Store.User underReview(String userId, String status) {
        if (!"0".equals(status)) throw new IllegalStateException("nothing under review for user " + userId);
        return store.users.get(userId);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        synchronized (store) {
            if (path.toLowerCase().startsWith("/index.php/api/")) {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] body = ex.getRequestBody().readAllBytes();
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
                if (contentType.startsWith("multipart/") && boundary.find()) {
                    multipart(body, boundary.group(1), p, files);
                } else {
                    form(new String(body, StandardCharsets.UTF_8), p);
                }
                String action = path.substring(15).toLowerCase().replaceAll("/+$", "");
                out = Api.GSON.toJson(api.call(action, p, files, host == null ? baseUrl().substring(7) : host)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/download/app.apk")) {
                out = ("stand-in APK " + store.version.get("vnum") + "\n").getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/files/")) {
                String[] parts = path.split("/");
                Store.User u = parts.length == 4 ? store.users.get(parts[2]) : null;
                out = u == null ? null : u.files.get(parts[3]);
                type = "application/octet-stream";
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private static void form(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: text parts into p, parts with a filename into files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2, next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) return;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) files.put(name.group(1), data);
                else p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
