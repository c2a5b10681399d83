/*
 * Runs the shop registration form: the user requests an SMS code for a phone number, fills in the
 * code and a password, and submits. onCreate starts continuous location updates at once, with a
 * listener that ignores them. Submitting checks the fields, then swaps in a listener that waits
 * for the next successful fix. That listener stops location, stores the fix's coordinates in lat
 * and lon, and calls register. register posts the form with those coordinates, and parseJson opens
 * AddMerchantActivity on success or shows the server's reason.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.SmsCodeBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.CountDownTimerUtils;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.et_pw)
    EditText et_pw;
    @InjectView(R.id.btn_register)
    Button btn_register;
    @InjectView(R.id.tv_get_yzm)
    TextView tv_get_yzm;
    /**
     * Progress overlay for the running request; each request builds a new one in this field, and
     * both of its callbacks dismiss it.
     */
    private SVProgressHUD mSVProgressHUD;
    /**
     * Latitude and longitude as decimal strings; they stay null until a successful fix arrives
     * after the register button is tapped.
     */
    private String lat;
    private String lon;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        ImageView iv_base_back = findViewById(R.id.iv_base_back);
        TextView tv_base_title = findViewById(R.id.tv_base_title);
        tv_base_title.setText("注册开店");
        iv_base_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Location is started here, so onDestroy can rely on mLocationClient being set.
        location();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the 2 s fixes that location() started.
        mLocationClient.onDestroy();
    }

    private void location() {
        mLocationClient = new AMapLocationClient(MyApplication.CONTEXT);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode, with Wi-Fi scanning, address lookup and mock locations allowed;
        // setOnceLocation(false) with a 2000 ms interval keeps fixes coming until location is
        // stopped.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Fixes that arrive before a register tap are ignored; onClick swaps in the listener that
        // acts on them.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            public void onLocationChanged(AMapLocation aMapLocation) {
            }
        });
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(true);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Both bound views reach here through the injector, and the switch picks the action by view
     * id.
     */
    @Override
    @OnClick({R.id.tv_get_yzm, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_yzm:
                getSmsCode();
                break;
            case R.id.btn_register:
                // The checks run in order and stop at the first failure: empty phone, empty code,
                // empty password, then length. A 10-digit phone passes the emptiness check but
                // fails the 11-character test, which counts characters rather than digits.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_pw.getText().toString().trim())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_phone.getText().toString().trim().length() != 11) {
                    DialogUtils.ShowCenter(this, "", "请输入正确的手机号码");
                    return;
                }
                // Register once the next location fix arrives
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A failed fix carries 0.0/0.0: the next fix is waited for instead.
                        if (aMapLocation.getErrorCode() != 0) return;
                        // Location stops before register() runs, so a later fix cannot send a
                        // second request. A second tap starts it again.
                        mLocationClient.stopLocation();
                        lat = aMapLocation.getLatitude() + "";
                        lon = aMapLocation.getLongitude() + "";
                        register();
                    }
                });
                // startLocation restarts updates after an earlier fix stopped them, so a repeat
                // tap after a finished attempt still gets a fix.
                mLocationClient.startLocation();
                break;
        }
    }

    private void getSmsCode() {
        String smsUrl = "https://www.shopapp.example/index.php/api/smsnotice/smsNoticeForRegister";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The phone is sent as typed, trimmed, without the checks that the register button
        // applies.
        hashMap.put("mobile", et_phone.getText().toString().trim());
        hashMap.put("token", "YOUR_API_TOKEN");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(smsUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                // fastjson maps the body into SmsCodeBean; a body that fails to parse throws
                // inside this callback, after the overlay has already been dismissed.
                SmsCodeBean bean = JSON.parseObject(response, SmsCodeBean.class);
                // Code 0 starts a 60000 ms countdown in 1000 ms ticks on the code-request text.
                // Code 100 shows the server's reason, and any other code shows nothing.
                if (bean.getError_code() == 0) {
                    ToastUtils.show(RegisterActivity.this, "验证码已发送,请注意查收.");
                    CountDownTimerUtils utils = new CountDownTimerUtils(tv_get_yzm, 60000L, 1000L);
                    utils.start();
                } else if (bean.getError_code() == 100) {
                    ToastUtils.show(RegisterActivity.this, bean.getReason());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                LogUtils.d(error_msg);
                DialogUtils.ShowCenter(RegisterActivity.this, " ", "网络错误");
            }
        });

    }

    private void register() {
        String registerUrl = "https://www.shopapp.example/index.php/api/user/register";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("username", et_phone.getText().toString().trim());
        parms.put("password", et_pw.getText().toString().trim());
        parms.put("code", et_code.getText().toString().trim());
        // lat and lon come from the fix that triggered this call.
        parms.put("latitude", lat);
        parms.put("longitude", lon);
        parms.put("tags", "商户");
        parms.put("jpush_id", JPushInterface.getRegistrationID(this));
        Log.e("登录页面 : 页面跳转", "=====================" + JPushInterface.getRegistrationID(this).toString());
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.showWithStatus("注册中...");
        HttpHelper.getInstance().post(registerUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                // The overlay is dismissed before parsing, so it is gone whatever parseJson finds.
                parseJson(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                DialogUtils.ShowCenter(RegisterActivity.this, " ", "网络错误");
            }
        });
    }

    private void parseJson(String jsonResult) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            // getString turns a numeric error_code into text, so a JSON 0 and a JSON "0" both
            // match the check below. A missing error_code or reason throws, and the exception is
            // only printed, with no message shown.
            String error_code = jsonObject.getString("error_code");
            String reason = jsonObject.getString("reason");
            // A refusal may come without "result"; only success reads it.
            JSONObject result = jsonObject.optJSONObject("result");
            if (error_code.equals("0")) {
                Intent intent = new Intent(myActivity, AddMerchantActivity.class);
                intent.putExtra("user_id", result.getString("user_id"));
                intent.putExtra("phone", et_phone.getText().toString().trim());
                // The new user's id and the phone go to AddMerchantActivity, and finish removes
                // this form from the back stack.
                startActivity(intent);
                finish();
            } else {
                ToastUtils.show(myActivity, reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
