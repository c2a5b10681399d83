package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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

/** Launch, login, register, forgotten login password, logout, kicked offline, exit and version update. */
public class AccountJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        RongIM.setConversationListBehaviorListener(null);
    }

    @Test
    public void loginOpensOrdersOfTheShopAndConnectsIm() {
        Intent next = login(MERCHANT, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", MyApplication.getLoginBean().result.user_id);
        RongIM.setConversationListBehaviorListener(null);
        MainActivity main = start(MainActivity.class, next);
        ListView list = main.findViewById(R.id.list_shopping_order);
        waitUntil(() -> list.getAdapter().getCount() == 15);
        assertEquals("501", MyApplication.get("shop_id"));
        assertNotNull(RongIM.getConversationListBehaviorListener());
    }

    @Test
    public void loginChecksFieldsAndShowsServerReason() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login_send);
        assertEquals("请输入手机号", latestToast());
        type(login, R.id.et_login_phone, "1380000000");
        click(login, R.id.btn_login_send);
        assertEquals("请输入密码", latestToast());
        type(login, R.id.et_login_pass, PASSWORD);
        click(login, R.id.btn_login_send);
        assertNotNull(dialogWith("请输入正确的手机号码"));
        type(login, R.id.et_login_phone, MERCHANT);
        type(login, R.id.et_login_pass, "000000");
        click(login, R.id.btn_login_send);
        waitUntil(() -> dialogWith("用户名或密码错误") != null);
        assertEquals("", MyApplication.get("LoginBean"));
    }

    @Test
    public void loginRoutesByShopAndIdentityStatus() {
        Store.User user = server.store.users.get("1002");
        Object[][] cases = {{"-1", "-1", AddMerchantActivity.class, -1}, {"2", "-1", ReviewstatusActivity.class, 0},
                {"0", "0", ReviewstatusActivity.class, 3}, {"1", "-1", CertificationActivity.class, -1},
                {"1", "2", ReviewstatusActivity.class, 1}, {"1", "0", ReviewstatusActivity.class, 2}};
        for (Object[] c : cases) {
            user.shopstatus = (String) c[0];
            user.identifystatus = (String) c[1];
            Intent next = login("13800000002", PASSWORD);
            assertEquals(((Class<?>) c[2]).getName(), next.getComponent().getClassName());
            assertEquals(c[3], next.getIntExtra("code", -1));
            assertEquals("1002", next.getStringExtra("user_id"));
            assertEquals("13800000002", next.getStringExtra("phone"));
            assertEquals(c[0], MyApplication.getLoginBean().result.shopstatus);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerThenSubmitMerchantAndCertificationAsTheNewUser() throws Exception {
        LocationManager gps = allowLocation();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "13811112222");
        TextView codeButton = register.findViewById(R.id.tv_get_yzm);
        codeButton.performClick();
        waitForToast("验证码已发送,请注意查收.");
        assertEquals("60秒后重发", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", codeButton.getText().toString());
        type(register, R.id.et_code, server.smsCode("13811112222"));
        type(register, R.id.et_pw, "abc123");
        click(register, R.id.btn_register);
        Intent next = startedOnFix(gps);
        Store.User user = server.store.byName("13811112222");
        assertEquals(AddMerchantActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.user_id, next.getStringExtra("user_id"));
        assertTrue(register.isFinishing());
        assertEquals("39.9", user.latitude.substring(0, 4));
        assertEquals("", MyApplication.get("LoginBean"));

        AddMerchantActivity merchant = start(AddMerchantActivity.class, next);
        type(merchant, R.id.et_merchantadd_name, "新开小店");
        type(merchant, R.id.et_merchantadd_address, "北京市朝阳区1号");
        type(merchant, R.id.et_merchantadd_num, "91110105MA01TEST1X");
        type(merchant, R.id.et_merchantadd_phone, "010-12345678");
        type(merchant, R.id.et_merchantadd_personname, "赵一");
        MyApplication.set("ProvinceId", "11");
        MyApplication.set("CityId", "1101");
        MyApplication.set("CountyId", "110105");
        click(merchant, R.id.tv_merchantadd_area);
        shadowOf(merchant).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        merchant.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped("licence.png"));
        click(merchant, R.id.btn_merchantadd_send);
        next = waitForStart();
        assertEquals("商家入驻信息已提交，请耐心等待审核！", latestToast());
        assertEquals("0", user.shopstatus);
        assertEquals("新开小店", user.companyName);
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());

        CertificationActivity cert = start(CertificationActivity.class, next);
        assertEquals("13811112222", ((TextView) cert.findViewById(R.id.et_certification_phone)).getText().toString());
        type(cert, R.id.et_certification_realname, "赵一");
        type(cert, R.id.et_certification_email, "zhao@example.com");
        type(cert, R.id.et_certification_idcar, "110101199505053456");
        click(cert, R.id.iv_certification_zhengmian);
        cert.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped("front.png"));
        click(cert, R.id.iv_certification_fanmian);
        cert.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped("back.png"));
        click(cert, R.id.btn_certification_send);
        waitForToast("个人认证信息已提交，请耐心等待审核！");
        assertEquals("0", user.identifystatus);
        assertEquals("110101199505053456", user.cardnum);
        assertArrayEquals(Files.readAllBytes(new File(app.getCacheDir(), "front.png").toPath()), user.files.get("frontimg"));
        assertTrue(cert.isFinishing());

        // Once both reviews pass, the new user's login opens the main screen.
        server.reviewShop(user.user_id, true);
        server.reviewPerson(user.user_id, true);
        assertEquals(MainActivity.class.getName(), login("13811112222", "abc123").getComponent().getClassName());
    }

    @Test
    public void registerChecksFieldsAndShowsServerReasons() {
        LocationManager gps = allowLocation();
        RegisterActivity register = start(RegisterActivity.class);
        int[] fields = {0, R.id.et_phone, R.id.et_code};
        String[] toasts = {"请输入手机号", "请输入验证码", "请输入密码"};
        for (int i = 0; i < 3; i++) {
            if (fields[i] != 0) type(register, fields[i], "1381111222");
            click(register, R.id.btn_register);
            assertEquals(toasts[i], latestToast());
        }
        type(register, R.id.et_pw, "abc123");
        click(register, R.id.btn_register);
        assertNotNull(dialogWith("请输入正确的手机号码"));
        click(register, R.id.tv_get_yzm);
        waitForToast("请输入正确的手机号码");
        type(register, R.id.et_phone, MERCHANT);
        click(register, R.id.btn_register);
        idleUntil(gps, () -> "验证码错误".equals(latestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenLoginPasswordIsResetBySmsCode() {
        PhoneActivity phone = start(PhoneActivity.class);
        click(phone, R.id.tv_phone_next);
        assertEquals("手机号不能为空", latestToast());
        type(phone, R.id.tv_phone_phone, MERCHANT);
        click(phone, R.id.tv_phone_next);
        Intent next = waitForStart();
        assertEquals(1, next.getIntExtra("type", -1));

        PasswordSettingActivity code = start(PasswordSettingActivity.class, next);
        waitForToast("验证码已发送,请注意查收.");
        assertTrue(((TextView) code.findViewById(R.id.tv_pass_text)).getText().toString().contains("138****0001"));
        click(code, R.id.tv_pass_next);
        assertEquals("验证码不能为空", latestToast());
        type(code, R.id.tv_pass_code, "0");
        click(code, R.id.tv_pass_next);
        waitUntil(() -> dialogWith("验证码错误") != null);
        type(code, R.id.tv_pass_code, server.smsCode(MERCHANT));
        click(code, R.id.tv_pass_next);
        next = waitForStart();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MERCHANT, next.getStringExtra("phone"));

        ChangePasswordActivity change = start(ChangePasswordActivity.class, next);
        type(change, R.id.et_change_pass1, "new888");
        type(change, R.id.et_change_pass2, "new889");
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
        waitUntil(() -> RongIM.getConversationListBehaviorListener() != null);
        RongIMClient.simulateStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        waitUntil(() -> dialogWith("您的帐号在异地登录，请重新登录") != null);
        dialogWith("您的帐号在异地登录，请重新登录").findViewById(R.id.btn_dialog_ok).performClick();
        assertLoggedOut(main);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesTheScreens() throws Exception {
        Field isExit = BaseActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(null, false);
        BaseActivity.activities.clear();
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", latestToast());
        waitUntil(() -> {
            try {
                return !(Boolean) isExit.get(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing() || setting.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    @Test
    public void newerVersionOffersDownloadOfTheApk() throws Exception {
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> dialogWith("当前版本: 1.0.0") != null);
        Dialog update = dialogWith("发现新版本 1.0.1");
        assertNotNull(update);
        assertNotNull(dialogWith("修复已知问题，提升稳定性"));
        update.findViewById(R.id.btn_update_id_ok).performClick();
        Intent install = waitForStart(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getCacheDir(), "jzlapp.apk");
        assertEquals("stand-in APK 1.0.1\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        app.getPackageManager().setApplicationEnabledSetting(downloads.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        update.findViewById(R.id.btn_update_id_ok).performClick();
        Intent settings = waitForStart(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals(Uri.parse("package:com.android.providers.downloads"), settings.getData());
    }

    private void assertLoggedOut(Activity screen) {
        assertEquals("", MyApplication.get("LoginBean"));
        assertEquals("", MyApplication.get("shop_id"));
        assertTrue(JPushInterface.isPushStopped(app));
        assertEquals(LoginActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Logs in through LoginActivity and returns the screen it opens. */
    private Intent login(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_pass, password);
        click(login, R.id.btn_login_send);
        return waitForStart();
    }

    /** Clicks the view, then lets the main looper run (butterknife's listeners ignore a click until then). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A crop result whose output is a small PNG file. */
    private Intent cropped(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file));
    }

    /** Grants the location permission and turns GPS on. */
    private LocationManager allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /** Feeds GPS fixes while the clock runs until the app starts an activity. */
    private Intent startedOnFix(LocationManager gps) {
        Intent[] next = new Intent[1];
        idleUntil(gps, () -> (next[0] = started(null)) != null);
        return next[0];
    }

    /** Runs the main looper's clock on, feeding a GPS fix in Beijing at each step, until the condition holds. */
    private static void idleUntil(LocationManager gps, BooleanSupplier condition) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        for (int i = 0; i < 100; i++) {
            fix.setTime(System.currentTimeMillis());
            shadowOf(gps).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the app to start one of its own screens (permission requests are passed over). */
    private static Intent waitForStart() {
        return waitForStart(null);
    }

    /** Waits for the app to start an intent with the given action, or with null one of its own screens. */
    private static Intent waitForStart(String action) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started(action)) != null);
        return next[0];
    }

    private static Intent started(String action) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (action == null ? i.getComponent() != null && i.getComponent().getPackageName().equals("cn.cyrirex.shoppingapp")
                    : action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }
}
