/*
 * A login screen that validates phone and password input, posts them to the login endpoint with a
 * device id and a push registration id, and opens a next screen chosen from the reply. onCreate
 * binds the views through ButterKnife and routes their clicks to onClick, where the login button
 * leads to login. login's response callback dismisses the progress HUD and hands the reply to
 * parseJson. parseJson stores the raw reply in MyApplication, connects with the returned token and
 * picks the target activity from shopstatus and identifystatus. getDeviceId is static and falls
 * back to a fixed id.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.LoginBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;

import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description：登陆页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_login_phone)
    EditText etLoginPhone;
    @InjectView(R.id.et_login_pass)
    EditText etLoginPass;
    @InjectView(R.id.tv_login_forget)
    TextView tvLoginForget;
    @InjectView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @InjectView(R.id.btn_login_send)
    Button btnLoginSend;
    /**
     * A new HUD is created for each login call and dismissed in both the success callback and the
     * failure callback.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This must run after setContentView so that the annotated fields exist before listeners
        // are set on them below.
        ButterKnife.inject(this);
        tvLoginForget.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);
        btnLoginSend.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Request code 10 identifies this request in the permission result. The phone-state
            // permission lets getDeviceId read the real id instead of the fallback.
            EasyPermissions.requestPermissions(this, "我们需要读取电话唯一标识的权限来标识您的身份", 10, android.Manifest.permission.READ_PHONE_STATE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        // Every key returns false, so no key event is reported as consumed, even after exit runs
        // for back.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forget://忘记密码
                Intent intent = new Intent(context, PhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_register:
                //注册
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.btn_login_send:
                // The checks run in order: empty phone, empty password, then phone length, and
                // only the first failing check shows a message. Trim removes only outer spaces, so
                // a ten-digit entry such as 1380013800 passes the empty check but gets the length
                // dialog.
                if (TextUtils.isEmpty(etLoginPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etLoginPass.getText().toString().trim())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (etLoginPhone.getText().toString().trim().length() != 11) {
                    DialogUtils.ShowCenter(this, "", "请输入正确的手机号码");
                } else {
                    login();
                }
                break;
        }

    }

    private void login() {
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.showWithStatus("登录中...");
        String loginUrl = "https://www.shop-api.example/index.php/api/user/dologin";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("username", etLoginPhone.getText().toString().trim());
        parms.put("password", etLoginPass.getText().toString().trim());
        // Passing the activity as the context lets getDeviceId check the permission requested in
        // onCreate.
        parms.put("device_id", getDeviceId(LoginActivity.this));
        parms.put("jpush_id", JPushInterface.getRegistrationID(this));
        // Logs the push registration id at error level.
        Log.e("登录页面 : 页面跳转","====================="+JPushInterface.getRegistrationID(this).toString());
        HttpHelper.getInstance().post(loginUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Both callbacks dismiss the HUD first, so it leaves the screen whichever way the
                // request ends.
                mSVProgressHUD.dismiss();
                parseJson(response);

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                DialogUtils.ShowCenter(LoginActivity.this, " ", "网络错误");
            }
        });
    }

    private void parseJson(String jsonResult) {
        // Gson maps the reply onto LoginBean, and error_code and the status fields are then
        // compared as strings.
        LoginBean beanDate = new Gson().fromJson(jsonResult, LoginBean.class);
        // Only code 0 counts as success. Code 100 shows the server's reason and 103 shows a fixed
        // message, while any other code leaves the screen unchanged with no message.
        if (beanDate.error_code.equals("0")) {
            // The raw JSON, not the parsed bean, is saved under the key LoginBean.
            MyApplication.set("LoginBean", jsonResult);
            connect(beanDate.result.rongCloudToken);
            JPushInterface.resumePush(LoginActivity.this);
            // Route by shop status first, then by identity status
            if (beanDate.result.shopstatus.equals("-1")) {
                // Shop status -1 opens AddMerchantActivity and passes the identity status as the
                // type extra.
                Intent intent = new Intent(myActivity, AddMerchantActivity.class);
                intent.putExtra("type", beanDate.result.identifystatus);
                intent.putExtra("user_id", beanDate.result.user_id);
                intent.putExtra("phone", beanDate.result.username);
                startActivity(intent);
                finish();
            } else if (beanDate.result.shopstatus.equals("2")) {
                // The code extra tells ReviewstatusActivity which case applies: 0 for shop status
                // 2, 1 and 2 for identity statuses 2 and 0 under shop status 1, and 3 for shop
                // status 0.
                Intent intent = new Intent(context, ReviewstatusActivity.class);
                intent.putExtra("type", beanDate.result.identifystatus);
                intent.putExtra("code", 0);
                intent.putExtra("user_id", beanDate.result.user_id);
                intent.putExtra("phone", beanDate.result.username);
                startActivity(intent);
                finish();
            } else if (beanDate.result.shopstatus.equals("1")) {
                // Under shop status 1 the identity status decides the route: -1 opens
                // CertificationActivity, 1 opens MainActivity, and 2 or 0 open the review screen.
                if (beanDate.result.identifystatus.equals("-1")) {
                    Intent intent = new Intent(context, CertificationActivity.class);
                    intent.putExtra("user_id", beanDate.result.user_id);
                    intent.putExtra("phone", beanDate.result.username);
                    startActivity(intent);
                    finish();
                } else if (beanDate.result.identifystatus.equals("2")) {
                    Intent intent = new Intent(context, ReviewstatusActivity.class);
                    intent.putExtra("code", 1);
                    intent.putExtra("user_id", beanDate.result.user_id);
                    intent.putExtra("phone", beanDate.result.username);
                    startActivity(intent);
                } else if (beanDate.result.identifystatus.equals("0")) {
                    Intent intent = new Intent(context, ReviewstatusActivity.class);
                    intent.putExtra("user_id", beanDate.result.user_id);
                    intent.putExtra("phone", beanDate.result.username);
                    intent.putExtra("code", 2);
                    startActivity(intent);
                } else if (beanDate.result.identifystatus.equals("1")) {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            } else if (beanDate.result.shopstatus.equals("0")) {
                Intent intent = new Intent(context, ReviewstatusActivity.class);
                intent.putExtra("type", beanDate.result.identifystatus);
                intent.putExtra("code", 3);
                intent.putExtra("user_id", beanDate.result.user_id);
                intent.putExtra("phone", beanDate.result.username);
                // This route, like the routes for identity status 2 and 0, starts the review
                // screen without calling finish, so the login screen stays on the back stack.
                startActivity(intent);
            }
        } else if (beanDate.error_code.equals("100")) {
            // String concatenation turns a null reason into the text null instead of throwing.
            DialogUtils.ShowCenter(this, "", beanDate.reason+"");
        }else if(beanDate.error_code.equals("103")) {
            DialogUtils.ShowCenter(this, "", "标识错误");
        }

    }

    public static String getDeviceId(Context ctx) {
        String device_id = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // The id is read only when READ_PHONE_STATE is granted; otherwise device_id stays
            // null.
            if (ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                device_id = telephonyManager.getDeviceId();

            }
        } catch (Exception e) {
            // Any exception from the telephony lookup is printed and then treated like a missing
            // id.
            e.printStackTrace();
        }
        // Fall back to a fixed id when the device id is unavailable or too short
        if (TextUtils.isEmpty(device_id) || device_id.trim().length() < 3) {
            // For example, an id of 12 has length 2 and is replaced by this fixed value, and a
            // null id is replaced the same way.
            device_id = "jzl2017";
        }
        return device_id;
    }
}
