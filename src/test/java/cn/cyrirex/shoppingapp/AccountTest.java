/*
 * Drives the account screens end to end under Robolectric against a backend test server. Each test
 * starts real activities, types into fields and clicks. It then asserts on toasts, dialogs, stored
 * login values and the next started intent. The inherited helpers (start, type, click, started,
 * awaitDialog, waitUntil) handle the plumbing, and user states are set up by changing the server's
 * store directly. Register tests feed GPS fixes through the shadow LocationManager, and the
 * back-key test first resets static BaseActivity state so earlier tests cannot leak into it.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Store;
import cn.cyrirex.shoppingapp.activity.AddMerchantActivity;
import cn.cyrirex.shoppingapp.activity.CertificationActivity;
import cn.cyrirex.shoppingapp.activity.ChangePasswordActivity;
import cn.cyrirex.shoppingapp.activity.LoginActivity;
import cn.cyrirex.shoppingapp.activity.MainActivity;
import cn.cyrirex.shoppingapp.activity.PasswordSettingActivity;
import cn.cyrirex.shoppingapp.activity.PhoneActivity;
import cn.cyrirex.shoppingapp.activity.RegisterActivity;
import cn.cyrirex.shoppingapp.activity.ReviewstatusActivity;
import cn.cyrirex.shoppingapp.activity.SettingActivity;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** Login, register, forgotten login password, logout, kicked offline, exit and version update (launch: MainActivityTest). */
public class AccountTest extends AppTestBase {

    /** The phone state is granted, so the login screen asks for nothing and starts only the app's own screens. */
    @Before
    public void reset() {
        // Clears any conversation-list listener left by an earlier MainActivity, so
        // kickedOfflineAsksToLogInAgain can wait for the new screen to install its own.
        RongIM.setConversationListBehaviorListener(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void loginStoresTheLoginAndOpensMain() {
        // login() returns the intent LoginActivity started, and the stored login bean must carry
        // this user's id.
        assertEquals(MainActivity.class.getName(), login(MERCHANT, PASSWORD).getComponent().getClassName());
        assertEquals("1001", MyApplication.getLoginBean().result.user_id);
    }

    @Test
    public void loginChecksFieldsAndShowsServerReasons() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Fields are checked in order: phone, then password, then the phone's format. Each failure
        // is shown before the next field is filled.
        click(login, R.id.btn_login_send);
        assertEquals("请输入手机号", latestToast());
        // Ten digits: the field is filled but the number is not a valid phone number, so the third
        // check fails with a dialog instead of a toast.
        type(login, R.id.et_login_phone, "1380000000");
        click(login, R.id.btn_login_send);
        assertEquals("请输入密码", latestToast());
        type(login, R.id.et_login_pass, PASSWORD);
        click(login, R.id.btn_login_send);
        assertNotNull(dialogWith("请输入正确的手机号码"));
        type(login, R.id.et_login_phone, MERCHANT);
        // A wrong password reaches the server; its reason appears in a dialog, and nothing is
        // stored as the login.
        type(login, R.id.et_login_pass, "000000");
        click(login, R.id.btn_login_send);
        awaitDialog("用户名或密码错误");
        assertEquals("", MyApplication.get("LoginBean"));

        // Code 103 (the device id refused) shows a fixed text; the app always sends an id, so a server answers just that.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A local server on a free port answers every path with that code, and shop.server points
        // the app at it before the tap. The server is stopped after the dialog appears.
        refusing.createContext("/", ex -> {
            byte[] body = "{\"error_code\":\"103\",\"reason\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        System.setProperty("shop.server", "http://127.0.0.1:" + refusing.getAddress().getPort());
        click(login, R.id.btn_login_send);
        awaitDialog("标识错误");
        refusing.stop(0);
    }

    @Test
    public void loginRoutesByShopAndIdentityStatus() {
        Store.User user = server.store.users.get("1002");
        // Each row holds shopstatus, identifystatus, the expected screen and the expected "code"
        // extra. These values are set on the stored user before logging in.
        Object[][] cases = {{"-1", "-1", AddMerchantActivity.class, -1}, {"2", "-1", ReviewstatusActivity.class, 0},
                {"1", "-1", CertificationActivity.class, -1}, {"0", "0", ReviewstatusActivity.class, 3}};
        for (Object[] c : cases) {
            user.shopstatus = (String) c[0];
            user.identifystatus = (String) c[1];
            Intent next = login("13800000002", PASSWORD);
            assertEquals(((Class<?>) c[2]).getName(), next.getComponent().getClassName());
            // The default of -1 from getIntExtra also stands for "no code extra".
            assertEquals(c[3], next.getIntExtra("code", -1));
            assertEquals("1002", next.getStringExtra("user_id"));
            assertEquals("13800000002", next.getStringExtra("phone"));
        }
        // The reviews end: the shop approved while the person waits, then the person rejected.
        server.reviewShop("1002", true);
        // With the shop approved, the code extra becomes 2; once the person is also rejected, it
        // becomes 1.
        assertEquals(2, login("13800000002", PASSWORD).getIntExtra("code", -1));
        server.reviewPerson("1002", false);
        assertEquals(1, login("13800000002", PASSWORD).getIntExtra("code", -1));
    }

    /** The new user's id goes on to the merchant form (ShopTest submits it with no stored login). */
    @Test
    public void registerCountsDownRetriesAfterWrongCodeThenRegistersOnLocationFixAndOpensMerchantForm() {
        // The returned manager is used below to watch the app's GPS requests and feed it fixes.
        LocationManager gps = allowLocation();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "13811112222");
        TextView codeButton = register.findViewById(R.id.tv_get_yzm);
        codeButton.performClick();
        waitForToast("验证码已发送,请注意查收.");
        // Right after sending, 60000 ms remain, and (60000 + 999) / 1000 gives 60. One second of
        // main-looper time later the label reads 59, and the button stays disabled throughout.
        assertEquals("60秒后重发", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", codeButton.getText().toString());
        // A wrong code "0" is sent with a valid password, and idleUntil keeps feeding fixes until
        // the server's reason is toasted.
        type(register, R.id.et_code, "0");
        type(register, R.id.et_pw, "abc123");
        click(register, R.id.btn_register);
        idleUntil(gps, () -> "验证码错误".equals(latestToast()));
        // a second tap on the same screen waits for a new fix and registers
        type(register, R.id.et_code, server.smsCode("13811112222"));
        click(register, R.id.btn_register);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the started intent for the asserts below.
        idleUntil(gps, () -> (next[0] = nextStarted()) != null);
        Store.User user = server.store.byName("13811112222");
        assertEquals(AddMerchantActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(user.user_id + " 13811112222", next[0].getStringExtra("user_id") + " " + next[0].getStringExtra("phone"));
        assertTrue(register.isFinishing());
        // The stored latitude starts with the fed fix, 39.9, so the registration carried the GPS
        // position.
        assertEquals("39.9", user.latitude.substring(0, 4));
        // Registering does not log the user in.
        assertEquals("", MyApplication.get("LoginBean"));
    }

    @Test
    public void registerChecksFieldsAndPhoneLengthAndStopsLocationOnLeaving() {
        LocationManager gps = allowLocation();
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        // Each pass fills one more field (0 means none) and expects the toast for the next empty
        // one: phone, then code, then password.
        int[] fields = {0, R.id.et_phone, R.id.et_code};
        String[] toasts = {"请输入手机号", "请输入验证码", "请输入密码"};
        for (int i = 0; i < 3; i++) {
            // The same ten-digit value goes into both phone and code; it is too short to be a
            // valid phone number.
            if (fields[i] != 0) type(register, fields[i], "1381111222");
            click(register, R.id.btn_register);
            assertEquals(toasts[i], latestToast());
        }
        type(register, R.id.et_pw, "abc123");
        click(register, R.id.btn_register);
        assertNotNull(dialogWith("请输入正确的手机号码"));
        // Requesting a code with the invalid number is refused with a toast, not a dialog.
        click(register, R.id.tv_get_yzm);
        waitForToast("请输入正确的手机号码");
        // The screen must have started GPS requests, and tearing it down must remove all of them.
        waitUntil(() -> !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        screen.pause().stop().destroy();
        waitUntil(() -> shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void forgottenLoginPasswordIsResetBySmsCode() {
        PhoneActivity phone = start(PhoneActivity.class);
        // An empty phone is refused with a toast before any navigation.
        click(phone, R.id.tv_phone_next);
        assertEquals("手机号不能为空", latestToast());
        type(phone, R.id.tv_phone_phone, MERCHANT);
        click(phone, R.id.tv_phone_next);
        Intent next = started(PasswordSettingActivity.class);
        // 1 is the type extra PhoneActivity passes for this flow; only its value is checked.
        assertEquals(1, next.getIntExtra("type", -1));

        PasswordSettingActivity code = start(PasswordSettingActivity.class, next);
        // Opening the code screen sends the SMS at once. The masked number keeps the first three
        // and last four digits.
        waitForToast("验证码已发送,请注意查收.");
        assertTrue(text(code, R.id.tv_pass_text).contains("138****0001"));
        click(code, R.id.tv_pass_next);
        assertEquals("验证码不能为空", latestToast());
        type(code, R.id.tv_pass_code, "0");
        click(code, R.id.tv_pass_next);
        // On this screen a wrong code is reported in a dialog, unlike the toast on the register
        // screen.
        awaitDialog("验证码错误");
        type(code, R.id.tv_pass_code, server.smsCode(MERCHANT));
        click(code, R.id.tv_pass_next);
        next = started(ChangePasswordActivity.class);
        assertEquals(MERCHANT, next.getStringExtra("phone"));

        ChangePasswordActivity change = start(ChangePasswordActivity.class, next);
        type(change, R.id.et_change_pass1, "new888");
        type(change, R.id.et_change_pass2, "new889");
        // Mismatched entries are refused locally with a toast. The matching pair is then saved,
        // the screen finishes, and the new password logs in.
        click(change, R.id.tv_change_send);
        assertEquals("两次密码输入不一致，请重新输入", latestToast());
        type(change, R.id.et_change_pass2, "new888");
        click(change, R.id.tv_change_send);
        waitForToast("登录密码修改成功!");
        assertTrue(change.isFinishing());
        assertEquals(MainActivity.class.getName(), login(MERCHANT, "new888").getComponent().getClassName());
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        // Logout must clear both the stored login and the shop id.
        storeLogin(MERCHANT, PASSWORD);
        MyApplication.set("shop_id", "501");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.btn_login_out);
        assertLoggedOut(setting);
    }

    @Test
    public void kickedOfflineAsksToLogInAgain() {
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // Waits for MainActivity to install the RongIM listener that reset() cleared, before the
        // kick is simulated.
        waitUntil(() -> RongIM.getConversationListBehaviorListener() != null);
        RongIMClient.simulateStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The kick raises a dialog, and pressing its OK must leave the user logged out.
        awaitDialog("您的帐号在异地登录，请重新登录").findViewById(R.id.btn_dialog_ok).performClick();
        assertLoggedOut(main);
    }

    /** The window is cleared by a java.util.Timer on the wall clock: the test waits for it rather than sleeping a fixed time. */
    @Test
    public void backTwiceWithinTwoSecondsFinishesTheScreens() throws Exception {
        // isExit is a private static flag. It is reset by reflection and the static activity list
        // is emptied, so earlier tests cannot leave a pending exit or extra screens.
        Field isExit = BaseActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(null, false);
        BaseActivity.activities.clear();
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        // A screen that is started and then destroyed must drop out of the list, leaving only the
        // two live screens in start order.
        Robolectric.buildActivity(SettingActivity.class).setup().pause().stop().destroy();
        assertEquals(Arrays.asList(main, setting), BaseActivity.activities);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the prompt and sets isExit; the wait below lets the timer
        // clear it.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", latestToast());
        waitUntil(() -> {
            try {
                return !(Boolean) isExit.get(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // A back press after the window has passed shows the prompt again (the second toast)
        // instead of exiting.
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing() || setting.isFinishing());
        // A second back press inside the new window finishes every screen in the list.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    @Test
    public void newerVersionOffersDownloadOfTheApk() throws Exception {
        // parts compare one by one: 1.1.0 is newer than 1.0.10
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.10";
        server.store.version.put("vnum", "1.1.0");
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The update dialog lists the current version and the release note.
        Dialog update = awaitDialog("当前版本: 1.0.10");
        assertNotNull(dialogWith("发现新版本 1.0.1"));
        assertNotNull(dialogWith("修复已知问题，提升稳定性"));
        // OK downloads the APK into the cache as jzlapp.apk and starts an install intent for it;
        // the file body from the server carries the version.
        update.findViewById(R.id.btn_update_id_ok).performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        File apk = new File(main.getCacheDir(), "jzlapp.apk");
        assertEquals("stand-in APK 1.1.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // With the system download provider installed but disabled, OK instead opens that
        // provider's app details screen.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        app.getPackageManager().setApplicationEnabledSetting(downloads.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        update.findViewById(R.id.btn_update_id_ok).performClick();
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.android.providers.downloads"), settings.getData());
        // Cancel closes the dialog.
        update.findViewById(R.id.btn_update_id_cancel).performClick();
        assertFalse(update.isShowing());
    }

    /**
     * Whichever path logs the user out, it must clear the stored login and shop id, stop push,
     * open the login screen and finish the current screen.
     */
    private void assertLoggedOut(Activity screen) {
        assertEquals("", MyApplication.get("LoginBean"));
        assertEquals("", MyApplication.get("shop_id"));
        assertTrue(JPushInterface.isPushStopped(app));
        started(LoginActivity.class);
        assertTrue(screen.isFinishing());
    }

    /** Logs in through LoginActivity and returns the screen it opens. */
    private Intent login(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_pass, password);
        click(login, R.id.btn_login_send);
        return started();
    }

    /** Grants the location permission and turns GPS on. */
    private LocationManager allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /**
     * Once AMap listens for GPS, feeds a fix in Beijing stamped with the main looper's clock and runs that clock on by
     * a second (AMap reports every 2 s of it) until the condition holds. A fix without that stamp, or a clock run on
     * before AMap listens, lets AMap answer first from its network source (errorCode 13, 0.0/0.0).
     */
    private static void idleUntil(LocationManager gps, BooleanSupplier condition) {
        // AMap must have registered for GPS before any fix is fed.
        waitUntil(() -> !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        waitUntil(() -> {
            // The fix is re-stamped on every pass, so its time keeps up with the clock as it moves
            // forward.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }
}
