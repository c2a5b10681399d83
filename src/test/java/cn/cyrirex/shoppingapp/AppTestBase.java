/*
 * Gives each app test its own backend on a free port, reached by the app through the shop.server
 * system property, plus tools to drive Robolectric screens against it. startServer grants storage
 * permission and starts the server before each test; stopServer clears the property and stops it
 * after. network switches the property between the backend and a closed port to make requests
 * fail. Replies come on okhttp threads and are posted to the main looper, so waitUntil idles that
 * looper in a ten-second loop, and started, waitForToast and awaitDialog build on it. post and
 * storeLogin talk to the backend directly, not through the app.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it through the
 * shop.server setting; helpers to log in as LoginActivity does and to wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded approved merchant, see stubs/backend/seed.json. */
    public static final String MERCHANT = "13800000001";
    /**
     * Password of MERCHANT, used with it in storeLogin by the tests.
     */
    public static final String PASSWORD = "123456";

    /**
     * Robolectric's application for the current test; tests check that it is the manifest's
     * MyApplication.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew by startServer before each test and stopped after it; tests reach into its store to
     * change what later replies hold.
     */
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Every screen asks for storage on create: granted, no request stays open to cancel another.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 0 asks for a free port, so the address must be read from baseUrl afterwards rather
        // than built from a fixed number.
        server = BackendServer.start(0);
        // Set before any test body runs, so the first request of a screen built in the test
        // already goes to this backend.
        System.setProperty("shop.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so no later test finds a property that names a stopped server.
        System.clearProperty("shop.server");
        server.stop();
    }

    /** With up false, points the app at a port where nothing listens, so its requests fail; with up true, back at the backend. */
    protected void network(boolean up) {
        // The socket is opened only to learn a free port number; try-with-resources closes it
        // before any request is made, so connections to that port are refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("shop.server", up ? server.baseUrl() : "http://127.0.0.1:" + closed.getLocalPort());
        } catch (java.io.IOException e) {
            // An I/O failure here is a setup problem and surfaces as an assertion failure.
            throw new AssertionError(e);
        }
    }

    /** Runs the gesture while the app's requests fail, closes the error dialog and points the app back at the backend. */
    protected void failOnce(Runnable gesture) {
        network(false);
        gesture.run();
        // Waits up to ten seconds for the app's error dialog and fails the test if none shows;
        // once dismissed, dialogWith no longer matches it.
        awaitDialog("网络错误").dismiss();
        // Restored only after the error is seen, so the gesture's own request has surely gone to
        // the closed port.
        network(true);
    }

    /** Logs in through the backend and stores the raw reply under "LoginBean", as LoginActivity does. */
    protected void storeLogin(String mobile, String password) {
        MyApplication.set("LoginBean", post("/index.php/api/user/dologin", "username", mobile, "password", password, "device_id", "jzl2017"));
    }

    /** Posts a form straight to the backend stand-in and returns the body. */
    protected String post(String path, String... kv) {
        try {
            // Builds the URL from server.baseUrl, not from the shop.server property, so it still
            // reaches the backend while network(false) is in force.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            // setDoOutput makes HttpURLConnection send a POST carrying the form body.
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            // kv holds name, value pairs: an odd length throws ArrayIndexOutOfBoundsException,
            // reported as an AssertionError. Only values are URL-encoded; names go in as given.
            // For example post(p, "a", "1 2", "b", "x") sends a=1+2&b=x.
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status, so an error reply fails the test
            // instead of returning a body.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from okhttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The ten-second budget is measured by the wall clock, since replies come from real
        // threads, not from Robolectric's paused clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs whatever the okhttp threads have posted so far; the condition is checked
            // after it, so a reply already queued is seen on the first pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives background threads time to post without the loop spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views exist
        // and its first requests are sent on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Takes the intent off the queue, so each call returns the next started activity and a
        // consumed one is not seen again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns it. */
    protected static Intent started() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it took, since nextStarted removes
        // it from the queue.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Waits for the app to start an activity and checks it is of the given class. */
    protected static Intent started(Class<?> cls) {
        Intent next = started();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the view, then lets the main looper run (butterknife's listeners ignore a click until then). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types each text into the field with the id before it: type(activity, id1, text1, id2, text2, ...). */
    protected static void type(Activity activity, Object... idText) {
        // Each id is cast from Object by unboxing, so ids must be passed as int and texts as
        // String, otherwise a ClassCastException follows.
        for (int i = 0; i < idText.length; i += 2) {
            ((TextView) activity.findViewById((int) idText[i])).setText((String) idText[i + 1]);
        }
    }

    protected static String text(Activity activity, int id) {
        // Searches the whole window, so views outside the content view are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's row at the position as its adapter builds it, laid out so that nested lists fill. */
    protected static View row(ListView list, int position) {
        // Asks the adapter for a new view (convertView null), so the row is separate from any the
        // list shows on screen.
        View row = list.getAdapter().getView(position, null, list);
        // Measures at a fixed 480-pixel width and unbounded height, then lays out at the measured
        // height so that lists nested in the row get their size.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 480, row.getMeasuredHeight());
        return row;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the given text. */
    protected static void waitForToast(String text) {
        // Only the newest toast is compared, so a toast followed by another before the check is
        // missed.
        waitUntil(() -> text.equals(latestToast()));
    }

    /** Waits for a showing dialog with the given text and returns it. */
    protected static Dialog awaitDialog(String text) {
        waitUntil(() -> dialogWith(text) != null);
        // Looks the dialog up again after waiting, because the lambda cannot hand back what it
        // found.
        return dialogWith(text);
    }

    /** The showing dialog that holds a view with the given text, or null. */
    protected static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown list also holds dialogs shown earlier; isShowing skips dismissed ones, and
            // the first match in the list wins.
            if (dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    protected static boolean contains(View view, String text) {
        // Matches only the whole text, not a part of it; TextView subclasses such as Button and
        // EditText count too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first search through every child, whether visible or not.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
