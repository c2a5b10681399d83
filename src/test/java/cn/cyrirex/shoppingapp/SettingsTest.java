/*
 * Exercises SettingActivity and the screens it leads to against the test server, checking toasts,
 * dialogs, started intents and the values left in the server's store. A click only records an
 * intent; the test checks it with started and then starts that screen itself, so one screen at a
 * time is live. The pay-password flows chain three screens: PasswordSettingActivity checks an SMS
 * code, IdCardActivity checks an ID number, and SettingPassActivity takes two equal six-digit
 * entries. The extras code and type tell each screen which branch it serves. settingTwo is the
 * shared entry to SettingTwoActivity and waits for the realname answer first.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.Store.User;
import cn.cyrirex.shoppingapp.activity.AboutActivity;
import cn.cyrirex.shoppingapp.activity.CertificationActivity;
import cn.cyrirex.shoppingapp.activity.ChangePasswordActivity;
import cn.cyrirex.shoppingapp.activity.IdCardActivity;
import cn.cyrirex.shoppingapp.activity.PasswordSettingActivity;
import cn.cyrirex.shoppingapp.activity.ProvisionActivity;
import cn.cyrirex.shoppingapp.activity.SettingActivity;
import cn.cyrirex.shoppingapp.activity.SettingPassActivity;
import cn.cyrirex.shoppingapp.activity.SettingTwoActivity;
import cn.cyrirex.shoppingapp.activity.SuggestionActivity;
import cn.cyrirex.shoppingapp.utils.MyDialog;
import cn.jpush.android.api.JPushInterface;

/** Settings, feedback, and the pay and login password screens reached from SettingActivity. */
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsShowCacheClearItAndOpenAboutAndHelp() throws Exception {
        storeLogin(MERCHANT, PASSWORD);
        SettingActivity settings = start(SettingActivity.class);
        // An empty cache shows 0.0KB, and pressing clear only reports that there is nothing to
        // clear.
        assertEquals("0.0KB", text(settings, R.id.tv_setting_clear));
        click(settings, R.id.rl_setting_clear);
        assertEquals("你的缓存为0.0KB，无需清理", latestToast());

        File cached = new File(settings.getCacheDir(), "img.cache");
        // 2048 bytes divided by 1024 shows as 2.0KB. The screen is started again so it measures
        // the new size.
        Files.write(cached.toPath(), new byte[2048]);
        settings = start(SettingActivity.class);
        assertEquals("2.0KB", text(settings, R.id.tv_setting_clear));
        click(settings, R.id.rl_setting_clear);
        assertEquals("缓存清理完成", latestToast());
        assertEquals("0.0KB", text(settings, R.id.tv_setting_clear));
        // Clearing deletes the file and resets the label on the same screen.
        assertFalse(cached.exists());

        click(settings, R.id.ll_setting_about);
        assertEquals("关于我们", text(start(AboutActivity.class, started(AboutActivity.class)), R.id.tv_base_title));
        click(settings, R.id.ll_setting_help);
        assertEquals("使用帮助", text(start(ProvisionActivity.class, started(ProvisionActivity.class)), R.id.tv_base_title));
    }

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        storeLogin(MERCHANT, PASSWORD);
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.ll_setting_pingjia);
        SuggestionActivity suggestion = start(SuggestionActivity.class, started(SuggestionActivity.class));
        // Input that is only whitespace counts as empty, and nothing reaches the store.
        type(suggestion, R.id.et_suggestion, "   ");
        click(suggestion, R.id.btn_submit);
        assertEquals("请输入评价内容", latestToast());
        assertTrue(server.store.feedbacks.isEmpty());

        type(suggestion, R.id.et_suggestion, " 希望增加夜间模式 ");
        click(suggestion, R.id.btn_submit);
        // The surrounding spaces are trimmed before upload, as the stored content shows.
        awaitDialog("软件评价发布成功!");
        assertTrue(suggestion.isFinishing());
        Map<String, String> stored = server.store.feedbacks.get(0);
        assertEquals("希望增加夜间模式", stored.get("content"));
        assertEquals("1001", stored.get("user_id"));
        // The feedback carries the device's push registration id along with the merchant's user id
        // 1001.
        assertEquals(JPushInterface.getRegistrationID(suggestion), stored.get("jpush_id"));
    }

    @Test
    public void payPasswordNeedsCertificationDone() {
        SettingTwoActivity two = settingTwo("13800000002");
        // 13800000002 is sent straight to certification.
        click(two, R.id.ll_two_pay);
        started(CertificationActivity.class);

        two = settingTwo("13800000003");
        // 13800000003's certification is under review, so it gets only a toast and no screen;
        // nextStarted returning null proves nothing started.
        click(two, R.id.ll_two_pay);
        assertEquals("实名认证审核中，不可设置支付密码，请等待审核成功", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void payPasswordSetThroughCodeIdCardAndTwoEqualEntries() {
        User merchant = server.store.users.get("1001");
        // With the pay password blanked in the store, the row offers to set one and routes through
        // the SMS code rather than an old-password check.
        merchant.paypwd = "";
        SettingTwoActivity two = settingTwo(MERCHANT);
        assertEquals("设置支付密码", text(two, R.id.tv_two_text));
        click(two, R.id.ll_two_pay);
        PasswordSettingActivity code = start(PasswordSettingActivity.class, started(PasswordSettingActivity.class));
        waitForToast("验证码已发送,请注意查收.");
        // The mobile is masked, keeping the first three and last four digits.
        assertTrue(text(code, R.id.tv_pass_text).contains("138****0001"));
        // server.smsCode gives the code the server issued for this number.
        type(code, R.id.tv_pass_code, server.smsCode(MERCHANT));
        click(code, R.id.tv_pass_next);
        Intent idIntent = started(IdCardActivity.class);
        assertTrue(dialogWith("验证码验证成功!") != null && code.isFinishing());

        IdCardActivity id = start(IdCardActivity.class, idIntent);
        // The name is masked except for its last character.
        assertEquals("填写*三的身份证号验证身份", text(id, R.id.tv_id_text));
        type(id, R.id.tv_id_num, "110101199001010000");
        click(id, R.id.tv_id_next);
        // This number differs from the merchant's stored one, which ends in 1234, so it is refused
        // with a dialog.
        awaitDialog("身份证号码不正确");
        type(id, R.id.tv_id_num, "110101199001011234");
        click(id, R.id.tv_id_next);
        SettingPassActivity pass = start(SettingPassActivity.class, started(SettingPassActivity.class));
        assertNotNull(dialogWith("身份证验证成功!"));

        assertEquals("设置支付密码", text(pass, R.id.tv_base_title));
        type(pass, R.id.et_six_pwd, "123456");
        // The first six digits switch the prompt to the second entry.
        assertEquals("请再次输入", text(pass, R.id.tv_pass_text));
        type(pass, R.id.et_six_pwd, "123450");
        click(pass, R.id.tv_pass_send);
        // A differing second entry toasts, hides the send button and returns to the first prompt,
        // so the next two entries form a new pair.
        assertEquals("两次密码输入不一致，请返回上一层重新输入", latestToast());
        assertEquals(View.GONE, pass.findViewById(R.id.tv_pass_send).getVisibility());
        assertEquals("请输入支付密码，以完成身份验证", text(pass, R.id.tv_pass_text));
        type(pass, R.id.et_six_pwd, "112233");
        type(pass, R.id.et_six_pwd, "112233");
        click(pass, R.id.tv_pass_send);
        awaitDialog("支付密码设置成功!");
        // Two equal entries of 112233 set the pay password on the store user.
        assertEquals("112233", merchant.paypwd);
    }

    @Test
    public void payPasswordChangeAfterCheckAndForgotGoesThroughCodeAndIdCard() {
        SettingTwoActivity two = settingTwo(MERCHANT);
        assertEquals("修改支付密码", text(two, R.id.tv_two_text));
        click(two, R.id.ll_two_pay);
        Intent passIntent = started(SettingPassActivity.class);
        // With a pay password set, the row opens the check screen with code 0, and that screen
        // also shows the forgot link.
        assertEquals(0, passIntent.getIntExtra("code", -1));
        SettingPassActivity pass = start(SettingPassActivity.class, passIntent);
        assertEquals(View.VISIBLE, pass.findViewById(R.id.tv_pass_forget).getVisibility());
        type(pass, R.id.et_six_pwd, "111111");
        // A wrong six-digit entry gives an error dialog. The store's current 654321 moves on to
        // ChangePasswordActivity with type 0.
        awaitDialog("支付密码错误");
        type(pass, R.id.et_six_pwd, "654321");
        Intent changeIntent = started(ChangePasswordActivity.class);
        assertEquals(0, changeIntent.getIntExtra("type", -1));
        ChangePasswordActivity change = start(ChangePasswordActivity.class, changeIntent);
        assertEquals("修改支付密码", text(change, R.id.tv_base_title));
        type(change, R.id.et_change_pass1, "222222");
        type(change, R.id.et_change_pass2, "222222");
        click(change, R.id.tv_change_send);
        waitForToast("支付密码修改成功!");
        assertTrue(change.isFinishing());
        // The new pay password is written to the store user.
        assertEquals("222222", server.store.users.get("1001").paypwd);

        // The check screen is still open, so its forgot link can be tapped. It leads through the
        // SMS code and the ID card again.
        click(pass, R.id.tv_pass_forget);
        Intent forgotIntent = started(PasswordSettingActivity.class);
        assertEquals(0, forgotIntent.getIntExtra("type", -1));
        PasswordSettingActivity code = start(PasswordSettingActivity.class, forgotIntent);
        assertEquals("忘记支付密码", text(code, R.id.tv_base_title));
        waitForToast("验证码已发送,请注意查收.");
        type(code, R.id.tv_pass_code, server.smsCode(MERCHANT));
        click(code, R.id.tv_pass_next);
        IdCardActivity id = start(IdCardActivity.class, started(IdCardActivity.class));
        type(id, R.id.tv_id_num, "110101199001011234");
        click(id, R.id.tv_id_next);
        // getIntExtra defaults to -1 here, so SettingPassActivity is opened without a code extra.
        assertEquals(-1, started(SettingPassActivity.class).getIntExtra("code", -1));
    }

    @Test
    public void loginPasswordChangeAfterCheckOfTheOldOne() {
        SettingTwoActivity two = settingTwo(MERCHANT);
        String title = "为保证您的密码安全,修改登录密码前请先填写原密码";
        click(two, R.id.ll_two_log);
        MyDialog ask = (MyDialog) dialogWith(title);
        ask.findViewById(R.id.btn_dialog_ok).performClick();
        // An empty entry only toasts, and the dialog stays open.
        assertEquals("登不密码不能为空", latestToast());
        assertTrue(ask.isShowing());
        ask.etDialogText.setText("000000");
        ask.findViewById(R.id.btn_dialog_ok).performClick();
        // A wrong old password closes the prompt with an error dialog, so the row is clicked again
        // for a fresh prompt.
        awaitDialog("登录密码错误");

        click(two, R.id.ll_two_log);
        ask = (MyDialog) dialogWith(title);
        ask.etDialogText.setText(PASSWORD);
        ask.findViewById(R.id.btn_dialog_ok).performClick();
        Intent changeIntent = started(ChangePasswordActivity.class);
        // The right password opens ChangePasswordActivity with type 1 and the phone, and finishes
        // SettingTwoActivity.
        assertEquals(1, changeIntent.getIntExtra("type", -1));
        assertEquals(MERCHANT, changeIntent.getStringExtra("phone"));
        assertTrue(two.isFinishing());
        ChangePasswordActivity change = start(ChangePasswordActivity.class, changeIntent);
        assertEquals("修改登录密码", text(change, R.id.tv_base_title));
        type(change, R.id.et_change_pass1, "abc789");
        type(change, R.id.et_change_pass2, "abc789");
        click(change, R.id.tv_change_send);
        waitForToast("登录密码修改成功!");
        // The new login password is written to the store user.
        assertEquals("abc789", server.store.users.get("1001").password);
    }

    /** Logs in as the mobile, opens settings, waits for realname's answer and opens 密码设置. */
    private SettingTwoActivity settingTwo(String mobile) {
        storeLogin(mobile, PASSWORD);
        SettingActivity settings = start(SettingActivity.class);
        // The test counts realname's answer as arrived once every dialog still showing, if any, is
        // a MyDialog.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof MyDialog)));
        click(settings, R.id.ll_setting_password);
        return start(SettingTwoActivity.class, started(SettingTwoActivity.class));
    }
}
