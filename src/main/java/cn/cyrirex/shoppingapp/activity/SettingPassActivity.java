/*
 * Screen for entering a six-digit payment password, either to set a new one or to verify the
 * current one before changing it. onCreate reads the "code" extra to pick the wording. It also
 * registers a SixPwdView listener that handles each completed entry. In verify mode (code 0) each
 * entry goes straight to setdata. Otherwise two entries are collected in first and second, counted
 * by type, and the send button runs submit. submit and setdata share the HUD field and one reset
 * routine: hide the send button, restore the prompt, zero type and clear the input.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.SettingBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.cyrirex.shoppingapp.view.SixPwdView;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingPassActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_pass_text)
    TextView tvPassText;
    @InjectView(R.id.six_pass_setting)
    SixPwdView sixPassSetting;
    @InjectView(R.id.tv_pass_send)
    TextView tvPassSend;
    @InjectView(R.id.tv_pass_forget)
    TextView tvPassForget;

    private SVProgressHUD mSVProgressHUD;
    private int type = 0;
    private int code;
    private String first = "";
    private String second = "";
    private SettingBean settingBean;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pass);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvPassSend.setOnClickListener(this);
        // A missing extra yields -1, which selects the set-password wording. SettingTwoActivity
        // passes 0 when a payment password already exists.
        code = getIntent().getIntExtra("code", -1);
        if (code == -1) {
            tvBaseTitle.setText("设置支付密码");
            tvPassText.setText("请输入支付密码，以完成身份验证");
        } else {
            // Kept only so the forget-password link can forward the same extras. That link is made
            // visible and clickable only in this branch, so extras is non-null whenever it is
            // clicked.
            extras = getIntent().getExtras();
            settingBean = (SettingBean) getIntent().getExtras().getSerializable("settingBean");
            tvPassForget.setVisibility(View.VISIBLE);
            tvPassForget.setOnClickListener(this);
            tvBaseTitle.setText("修改支付密码");
            tvPassText.setText("请输入支付密码，以完成身份验证");
        }

        sixPassSetting.setListener(new SixPwdView.SixPwdListener() {
            @Override
            public void onInputComplete(String passWord) {
                // Only code 0 verifies at once. Every other value, including -1, takes the
                // two-entry path.
                if (code == 0) {
                    setdata(passWord);
                } else {
                    // type counts completed entries since the last reset. 1 stores the first entry
                    // and clears the boxes for a repeat, and 2 stores the second entry and shows
                    // the send button. A third completion before a reset makes type 3 and matches
                    // no branch.
                    type++;
                    if (type == 1) {
                        first = passWord;
                        sixPassSetting.clear_edit();
                        sixPassSetting.clear_focuse();
                        sixPassSetting.clearLastFouse();
                        tvPassText.setText("请再次输入");
                    } else if (type == 2) {
                        second = passWord;
                        tvPassSend.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_pass_forget:
                Intent intent = new Intent(context, PasswordSettingActivity.class);
                intent.putExtra("type", 0);
                intent.putExtras(extras);
                startActivity(intent);
                break;
            case R.id.tv_pass_send:
                // For example, "123456" followed by "654321" gives a toast. Setting type to 0
                // makes the next completed entry count as the first again.
                if (first.equals(second)) {
                    submit();
                } else {
                    ToastUtils.show(context, "两次密码输入不一致，请返回上一层重新输入");
                    tvPassSend.setVisibility(View.GONE);
                    tvPassText.setText("请输入支付密码，以完成身份验证");
                    type = 0;
                    sixPassSetting.clear_edit();
                    sixPassSetting.clear_focuse();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void submit() {
        // Reached only after first equals second, so second holds the confirmed password. The HUD
        // stays on screen until one of the callbacks dismisses it.
        String setPwdUrl = "https://www.api-host.example/index.php/api/shop/setpwd";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", MyApplication.getLoginBean().result.user_id);
        hashMap.put("pwd", second);
        hashMap.put("token", "token");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(setPwdUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when error_code is missing. The catch then only prints the
                    // trace, with the HUD already dismissed and no message shown.
                    String error_code = object.getString("error_code");
                    String reason = object.optString("reason");
                    // Success only shows a dialog. The activity stays open with the send button
                    // still visible.
                    if ("0".equals(error_code)) {
                        DialogUtils.ShowCenter(context, "", "支付密码设置成功!");
                    } else {
                        // Any non-zero code puts the screen back in the first-entry state, so the
                        // user must type both entries again, then shows the server's reason.
                        mSVProgressHUD.dismiss();
                        tvPassSend.setVisibility(View.GONE);
                        tvPassText.setText("请输入支付密码，以完成身份验证");
                        type = 0;
                        sixPassSetting.clear_edit();
                        sixPassSetting.clear_focuse();
                        DialogUtils.ShowCenter(myActivity, "", reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                tvPassSend.setVisibility(View.GONE);
                tvPassText.setText("请输入支付密码，以完成身份验证");
                type = 0;
                sixPassSetting.clear_edit();
                sixPassSetting.clear_focuse();
                DialogUtils.ShowCenter(myActivity, " ", error_msg);
            }
        });
    }

    /**
     * 校验支付密码
     */
    private void setdata(String pass) {
        String checkPwdUrl = "https://www.api-host.example/index.php/api/shop/checkpwd";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", MyApplication.getLoginBean().result.user_id);
        hashMap.put("pwd", pass);
        hashMap.put("token", "token");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(checkPwdUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String error_code = object.getString("error_code");
                    String reason = object.optString("reason");
                    if ("0".equals(error_code)) {
                        Intent intent = new Intent(context, ChangePasswordActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        // A rejected password clears the input and zeroes type, so the next
                        // completed entry is verified again.
                        mSVProgressHUD.dismiss();
                        tvPassSend.setVisibility(View.GONE);
                        tvPassText.setText("请输入支付密码，以完成身份验证");
                        type = 0;
                        sixPassSetting.clear_edit();
                        sixPassSetting.clear_focuse();
                        DialogUtils.ShowCenter(myActivity, " ", reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                tvPassSend.setVisibility(View.GONE);
                tvPassText.setText("请输入支付密码，以完成身份验证");
                type = 0;
                sixPassSetting.clear_edit();
                sixPassSetting.clear_focuse();
                DialogUtils.ShowCenter(myActivity, " ", error_msg);
            }
        });
    }
}
