/*
 * Verifies the user's phone with an SMS code before a password change. onCreate reads an int
 * "type" from the intent (-1 when absent), takes the phone number from either a SettingBean extra
 * or a "phone" extra, shows it masked and immediately requests a code. The user types the code and
 * taps next; submit posts it with the same phone, and on success the type chosen at start decides
 * which screen opens next, after which this screen finishes. phone, type and settingBean are set
 * once in onCreate and read by both network calls.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.SettingBean;
import cn.cyrirex.shoppingapp.bean.SmsCodeBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.CountDownTimerUtils;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.JsonUtils;
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class PasswordSettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_pass_text)
    TextView tvPassText;
    @InjectView(R.id.tv_pass_code)
    EditText tvPassCode;
    @InjectView(R.id.tv_pass_yzm)
    TextView tvPassYzm;
    @InjectView(R.id.tv_pass_next)
    TextView tvPassNext;
    @InjectView(R.id.tv_pass_nocode)
    TextView tvPassNocode;
    /**
     * Only the three known type values assign it; getSmsCode and submit both send it.
     */
    private String phone;
    /**
     * Present only for types -1 and 0, and submit reads realname from it on those same paths.
     */
    private SettingBean settingBean;
    /**
     * Replaced by a new HUD on each request; the callback dismisses whichever HUD is stored here
     * when it runs.
     */
    private SVProgressHUD mSVProgressHUD;

    private int type;//判断其他界面跳转过来的类型
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvPassNext.setOnClickListener(this);
        tvPassYzm.setOnClickListener(this);
        tvPassNocode.setOnClickListener(this);

        // -1 is the fallback when the caller passes no type, so a plain launch takes the
        // set-payment-password path and needs a settingBean extra.
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            //设置支付密码
            tvBaseTitle.setText("设置支付密码");
            settingBean = (SettingBean) getIntent().getExtras().getSerializable("settingBean");
            phone = settingBean.result.username;
            // Masks the middle digits by keeping the first three, adding four stars, then keeping
            // the last four, e.g. 12345678901 becomes 123****8901.
            tvPassText.setText("设置支付密码需要短信确认,验证码已发送至手机\n号" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + "," + "请输入收到的短信验证码。");
        } else if (type == 1) {
            //从忘记登录密码进来
            tvBaseTitle.setText("忘记登录密码");
            // This path reads the number directly from the intent instead of from a SettingBean.
            phone = getIntent().getStringExtra("phone");
            tvPassText.setText("验证码已发送至手机号" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + ",请输入收\n到的短信验证码。");
        } else if (type == 0) {
            tvBaseTitle.setText("忘记支付密码");
            extras = getIntent().getExtras();
            settingBean = (SettingBean) extras.getSerializable("settingBean");
            phone = settingBean.result.username;
            tvPassText.setText("验证码已发送至手机号" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + ",请输入收\n到的短信验证码。");
        }
        // Requests a code right away, matching the text that says one has already been sent.
        getSmsCode();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_pass_yzm:
                getSmsCode();
                break;
            case R.id.tv_pass_next:
                String code = tvPassCode.getText().toString();
                // An empty field is rejected locally with a toast and no request is made.
                if (code.equals("")) {
                    ToastUtils.show(context, "验证码不能为空");
                    return;
                }
                submit(code);

                break;
            case R.id.tv_pass_nocode:
                // Only shows a help dialog; it does not resend the code.
                DialogUtils.ShowCenter(context, "收不到验证码？", "1.请检查短信是否被手机安全软件拦截\n2由于运营商网络原因,可能存在延迟,请您耐心等待或重新获取\n3.获取更多帮助,请联系优选商城商家版客服");
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        String smsUrl = "https://www.shop-api.example/index.php/api/smsnotice/smsNoticeForRegister";
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the current phone as mobile; the first send and the resend button both use this
        // same request.
        hashMap.put("mobile", phone);
        hashMap.put("token", "YOUR_SMS_TOKEN");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(smsUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                // error_code 0 means the code was sent, and the resend label gets a countdown of
                // 60 000 ms in 1 000 ms steps; 100 shows the server's reason, and other codes
                // produce no message.
                SmsCodeBean bean = JsonUtils.parse(response, SmsCodeBean.class);
                if (bean.getError_code() == 0) {
                    ToastUtils.show(context, "验证码已发送,请注意查收.");
                    //验证码倒计时
                    CountDownTimerUtils pCount = new CountDownTimerUtils(tvPassYzm, 60 * 1000L, 1000L);
                    pCount.start();
                } else if (bean.getError_code() == 100) {
                    ToastUtils.show(context, bean.getReason());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure hides the HUD and writes the message to the log; no toast is
                // shown.
                mSVProgressHUD.dismiss();
                LogUtils.d(error_msg);
            }
        });
    }

    private void submit(String code) {
        String smsUrl = "https://www.shop-api.example/index.php/api/shop/checkcode";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", phone);
        hashMap.put("code", code);
        hashMap.put("token", "token");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(smsUrl, hashMap, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                // The HUD is hidden before parsing, so a malformed reply or a missing error_code
                // or reason key still clears it; the JSON exception is then caught and only
                // printed.
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String error_code = object.getString("error_code");
                    String reason = object.getString("reason");

                    // On a match the route follows type: -1 and 0 open IdCardActivity with the
                    // account's real name under the key username, and 1 opens
                    // ChangePasswordActivity with type 1 and the phone.
                    if ("0".equals(error_code)) {
                        DialogUtils.ShowCenter(context, "", "验证码验证成功!");
                        if (type == -1) {
                            Intent intent = new Intent(context, IdCardActivity.class);
                            intent.putExtra("username", settingBean.result.realname);
                            startActivity(intent);
                        } else if (type == 1) {
                            //从忘记登录密码进来的
                            Intent intent = new Intent(context, ChangePasswordActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        } else if (type == 0) {
                            //忘记支付密码进来的
                            Intent intent = new Intent(context, IdCardActivity.class);
                            intent.putExtra("username", settingBean.result.realname);
                            startActivity(intent);
                        }
                        // Finishing removes this screen, so going back from the next one skips the
                        // code step.
                        finish();

                    } else {
                        // Any other code shows the server's reason in a dialog and keeps the
                        // screen open for another try.
                        DialogUtils.ShowCenter(context, "", reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                LogUtils.d(error_msg);
            }
        });
    }

}
