/*
 * Menu screen that routes the user to payment-password or login-password flows. It depends on a
 * SettingBean passed in the starting intent's extras. onCreate labels the payment row from the
 * bean's pwdstatus. onClick uses pwdstatus and the real-name status to choose the next activity.
 * The login row first asks for the current login password in a dialog, checks it with submit, and
 * only then opens the change screen.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.utils.MyDialog;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingTwoActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.ll_two_pay)
    LinearLayout llTwoPay;
    @InjectView(R.id.ll_two_log)
    LinearLayout llTwoLog;
    @InjectView(R.id.tv_two_text)
    TextView tvTwoText;

    private Bundle extras;
    private SettingBean settingBean;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_two);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("密码设置");
        llTwoPay.setOnClickListener(this);
        llTwoLog.setOnClickListener(this);
        extras = getIntent().getExtras();
        // The intent must carry extras with "settingBean". Without any extras, extras is null and
        // this call fails.
        settingBean = (SettingBean) extras.getSerializable("settingBean");
        // The row label is set only when the bean's error_code is "0". Otherwise the reason is
        // toasted and the layout's own label stays.
        if (settingBean.error_code.equals("0")) {
            if (settingBean.result.pwdstatus.equals("0")) {
                tvTwoText.setText("设置支付密码");
            } else {
                tvTwoText.setText("修改支付密码");
            }
        }else {
            ToastUtils.show(myActivity,settingBean.reason);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_two_pay:
                // pwdstatus "0" is the case labelled as setting a new password. For example,
                // status "1" opens PasswordSettingActivity with the bean. Status "-1" or any value
                // other than "0" and "1" opens CertificationActivity.
                if (settingBean.result.pwdstatus.equals("0")) {
                    if (settingBean.result.status.equals("-1")) { //未验证
                        startActivity(new Intent(myActivity, CertificationActivity.class));
                    } else if (settingBean.result.status.equals("0")) {//审核中
                        ToastUtils.show(myActivity, "实名认证审核中，不可设置支付密码，请等待审核成功");
                    }else if (settingBean.result.status.equals("1")) {//已认证
                        Intent intent = new Intent(myActivity, PasswordSettingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("settingBean", settingBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {//未知状态 跳转认证
                        startActivity(new Intent(myActivity, CertificationActivity.class));
                    }
                } else {
                    // An existing password routes to SettingPassActivity with code 0. That makes
                    // each completed six-digit entry verify the current password.
                    Intent intent = new Intent(myActivity, SettingPassActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("settingBean", settingBean);
                    intent.putExtras(bundle);
                    intent.putExtra("code", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_two_log:
                final MyDialog dialog = new MyDialog(context, 105, "为保证您的密码安全,修改登录密码前请先填写原密码", "");
                dialog.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pass = dialog.etDialogText.getText().toString();
                        // An empty entry keeps the dialog open with a toast. Any other text closes
                        // the dialog before the request, so a rejected password needs a new tap on
                        // the row.
                        if (pass.equals("")) {
                            ToastUtils.show(context, "登不密码不能为空");
                        } else {
                            dialog.dismiss();
                            submit(pass);
                        }
                    }
                });
                dialog.setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 校验登录密码
     */
    private void submit(String pass) {
        String checkLoginPwdUrl = "https://www.api-host.example/index.php/api/shop/checklogpwd";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", MyApplication.getLoginBean().result.user_id);
        hashMap.put("pwd", pass);
        hashMap.put("token", "token");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(checkLoginPwdUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String error_code = object.getString("error_code");
                    // reason is read with getString before error_code is tested, so any response
                    // without it throws here. The catch below only prints the trace.
                    String reason = object.getString("reason");
                    if ("0".equals(error_code)) {
                        Intent intent = new Intent(context, ChangePasswordActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("phone", MyApplication.getLoginBean().result.username);
                        startActivity(intent);
                        // Finishing means that backing out of the change screen skips this menu.
                        finish();
                    } else {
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
