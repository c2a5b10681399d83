/*
 * Lets the user set a new payment or login password by typing it twice. The integer type extra
 * chooses the mode in onCreate: 0 selects the payment password, and any other value, including the
 * -1 default when the extra is absent, selects the login password and also reads the phone extra
 * used as the username. The send button validates both fields and, if they match, posts the new
 * password to that mode's endpoint. A response with error_code 0 shows a success toast and closes
 * the screen; otherwise the server's reason is shown.
 */
package cn.cyrirex.shoppingapp.activity;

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
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.et_change_pass1)
    EditText etChangePass1;
    @InjectView(R.id.et_change_pass2)
    EditText etChangePass2;
    @InjectView(R.id.tv_change_send)
    TextView tvChangeSend;
    private String pass1;
    private String pass2;
    /**
     * 0 means the payment password and anything else the login password; it is set once in
     * onCreate and read again in onClick.
     */
    private int type;
    /**
     * Only filled in login-password mode; the payment request does not use it.
     */
    private String phone;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.inject(this);
        //获取类型（修改支付密码 or 修改登陆密码）
        type = getIntent().getIntExtra("type", -1);
        ivBaseBack.setOnClickListener(this);
        tvChangeSend.setOnClickListener(this);

        if (type == 0) {
            tvBaseTitle.setText("修改支付密码");
        } else {
            //接收通过 Intent 传入的手机号
            phone = getIntent().getStringExtra("phone");
            tvBaseTitle.setText("修改登录密码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_send:
                pass1 = etChangePass1.getText().toString();
                // The empty checks come first, so the mismatch toast appears only when both fields
                // have text; only the exact empty string is rejected.
                if (pass1.equals("")) {
                    ToastUtils.show(context, "新密码不能为空");
                    return;
                }
                pass2 = etChangePass2.getText().toString();
                if (pass2.equals("")) {
                    ToastUtils.show(context, "确认密码不能为空");
                    return;
                }
                // Equality is exact with no trimming, so trailing spaces make otherwise equal
                // entries differ.
                if (pass1.equals(pass2)) {
                    if (type == 0)
                        submit();
                    else
                        changelogpass();
                } else {
                    ToastUtils.show(context, "两次密码输入不一致，请重新输入");
                }
                break;
            case R.id.iv_base_back:
                finish();
                break;
        }
    }
    //修改支付密码
    private void submit() {
        String setPwdUrl = "https://www.shop-api.example/index.php/api/shop/setpwd";
        HashMap<String, String> hashMap = new HashMap<String, String>();

        // The payment password is tied to the logged-in user's shopinfo.user_id, not to an Intent
        // value.
        hashMap.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        // pass2 is sent; it equals pass1 here, because onClick only reaches this point after the
        // match check.
        hashMap.put("pwd", pass2);
        hashMap.put("token", "token");

        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(setPwdUrl, hashMap,
                new RawResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        mSVProgressHUD.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString turns a numeric error_code into its text form, so the "0"
                            // comparison matches whether the server sends 0 or "0". A missing
                            // error_code or reason throws, which is only printed and leaves the
                            // user without a toast.
                            String error_code = object.getString("error_code");
                            String reason = object.getString("reason");

                            if ("0".equals(error_code)) {
                                ToastUtils.show(context, "支付密码修改成功!");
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
                        mSVProgressHUD.dismiss();
                        LogUtils.d(error_msg);
                    }
                });
    }

    //修改登陆密码
    private void changelogpass() {
        String editLoginPwdUrl = "https://www.shop-api.example/index.php/api/shop/deitlogopwd";
        HashMap<String, String> hashMap = new HashMap<String, String>();

        // The login password is identified by the phone extra, sent as the username.
        hashMap.put("username", phone);
        hashMap.put("pwd", pass2);
        hashMap.put("token", "token");

        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(editLoginPwdUrl, hashMap,
                new RawResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        mSVProgressHUD.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // The response is handled the same way as the payment request,
                            // differing only in the success text.
                            String error_code = object.getString("error_code");
                            String reason = object.getString("reason");

                            if ("0".equals(error_code)) {
                                ToastUtils.show(context, "登录密码修改成功!");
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
                        mSVProgressHUD.dismiss();
                        LogUtils.d(error_msg);
                    }
                });
    }
}
