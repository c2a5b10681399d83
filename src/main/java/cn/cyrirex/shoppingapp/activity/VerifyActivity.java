/*
 * Confirms a bank-card binding with an SMS code. onCreate reads the card holder, ID number, card
 * number, bank name and phone from the launching Intent, shows the masked phone and requests a
 * code at once. The request link asks for a new code, which starts a 60-second countdown on that
 * link. Submit posts the typed code with the card details to the bind endpoint; on error_code 0 it
 * sets RESULT_OK and finishes so the caller can react. Both requests store their progress HUD in
 * the same mSVProgressHUD field, and each callback dismisses whatever that field holds.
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

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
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

public class VerifyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_verify_text)
    TextView tvVerifyText;
    @InjectView(R.id.tv_verify_code)
    EditText tvVerifyCode;
    @InjectView(R.id.tv_verify_yzm)
    TextView tvVerifyYzm;
    @InjectView(R.id.tv_verify_submit)
    TextView tvVerifySubmit;
    @InjectView(R.id.tv_verify_nocode)
    TextView tvVerifyNocode;

    /**
     * Taken from the bandphone extra; it is used for the masked prompt, the SMS request and the
     * bind request.
     */
    private String phone;

    //接收传过来的数据
    private String bank_name = "";    //银行名称
    /**
     * These start empty, but onCreate replaces them with getStringExtra results, which are null
     * when an extra is absent; submit posts them as they are.
     */
    private String bandPerson = "";//开户人
    private String bandidcard = "";//身份证号
    private String banknum = "";//银行卡号
    /**
     * Replaced by every request, so each callback dismisses the HUD that the most recent request
     * created.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // Must run after setContentView and before the listener calls below, which would otherwise
        // hit null fields.
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvVerifySubmit.setOnClickListener(this);
        tvBaseTitle.setText("验证手机号");
        tvVerifyYzm.setOnClickListener(this);
        tvVerifyNocode.setOnClickListener(this);

        Intent intent = getIntent();
        bank_name = intent.getStringExtra("bank_name");
        bandPerson = intent.getStringExtra("bandPerson");
        bandidcard = intent.getStringExtra("bandidcard");
        banknum = intent.getStringExtra("banknum");
        // The prompt masks the middle of the phone: 13812345678 becomes 138****5678. This needs a
        // non-null phone of at least four characters, or substring throws.
        phone = intent.getStringExtra("bandphone");
        //输入的手机号
        tvVerifyText.setText("绑定银行卡需要短信验证，验证码已发送至手机号"
                + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length())
                + "，请输入收到的短信验证码");
        //获取验证码
        getSmsCode();
    }

    /**
     * Handles only the four views registered in onCreate, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_verify_yzm://验证码获取
                getSmsCode();
                break;
            case R.id.tv_verify_submit:
                String yzm = tvVerifyCode.getText().toString();
                // Only an empty field is rejected; a code made of spaces is still submitted.
                if (yzm.equals("")) {
                    ToastUtils.show(context, "请输入验证码");
                } else {
                    //填写验证码提交
                    submit(yzm);
                }
                break;
            case R.id.tv_verify_nocode:
                // Shows a fixed help text; it does not use phone or the card fields.
                DialogUtils.ShowCenter(context, "收不到验证码？", "1.请您确认138***x0000是否是中国工商银 行**8191尾号银行卡的预留手机号码\n"
                        + "2.请检查短信是否被手机安全软件拦截\n"
                        + "3.若手机已停用,建议您换一张卡绑定,或联系中国工商银行客服处理\n"
                        + "4由于运营商网络原因,可能存在延迟,请您耐心等待或重新获取\n"
                        + "5.获取更多帮助,请联系星辰商家版客服");
                break;
        }
    }

    //提交验证码
    private void submit(String code) {
        String approveUrl = "https://www.shop-api.example/index.php/api/user/bandCard";
        // The form carries the logged-in user id from MyApplication, the card details from the
        // Intent, the phone and the typed code.
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", "token");
        parms.put("user_id", MyApplication.getLoginBean().result.user_id);
        parms.put("clientname", bandPerson);
        parms.put("cardnum", banknum);
        parms.put("bank", bank_name);
        parms.put("ID_num", bandidcard);
        parms.put("mobile", phone);
        parms.put("code", code);

        mSVProgressHUD = new SVProgressHUD(this);
        mSVProgressHUD.show();
        // The HUD stays on screen until one of the two callbacks dismisses it.
        HttpHelper.getInstance().post(approveUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // getInt throws if error_code is missing or not a number; the catch below only
                    // prints the stack trace, so the user then gets no message.
                    int error_code = object.getInt("error_code");
                    String reason = object.getString("reason");
                    if (error_code == 0) {
                        ToastUtils.show(context, "银行卡已成功添加");
                        // Lets the activity that started this screen learn that the card was
                        // bound.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(context, reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Any transport failure shows the same generic network-error dialog, and the code
                // field keeps its text for a retry.
                mSVProgressHUD.dismiss();
                DialogUtils.ShowCenter(context, " ", "网络错误");
            }
        });
    }

    //获取短信验证码
    private void getSmsCode() {
        String smsUrl = "https://www.shop-api.example/index.php/api/smsnotice/smsNoticeForRegister";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", phone);
        hashMap.put("token", "YOUR_SMS_TOKEN");

        // A new HUD is created per request rather than reusing the one from submit.
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(smsUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                SmsCodeBean bean = JsonUtils.parse(response, SmsCodeBean.class);
                // Only code 0 starts the countdown: 60 * 1000L is 60000 ms, ticking every 1000 ms
                // on tvVerifyYzm.
                if (bean.getError_code() == 0) {
                    ToastUtils.show(context, "验证码已发送,请注意查收.");
                    CountDownTimerUtils btnDown = new CountDownTimerUtils(tvVerifyYzm, 60 * 1000L, 1000L);
                    btnDown.start();
                } else if (bean.getError_code() == 100) {
                    ToastUtils.show(context, bean.getReason());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                // A failed SMS request is only logged and the user is not told.
                LogUtils.d(error_msg);
            }
        });
    }
}
