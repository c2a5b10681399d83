/*
 * Runs the settings screen: it shows the cache size, opens the password, about, help and feedback
 * screens, clears the cache and logs the user out. onCreate wires every row to onClick, then calls
 * getdata. getdata posts the logged-in user_id to the realname endpoint behind a progress HUD and
 * stores the parsed SettingBean in a field. onClick hands that bean to SettingTwoActivity, so what
 * it passes depends on whether the request has finished. Logout blanks the stored login data and
 * preferences, ends the Rong IM and JPush sessions, then opens LoginActivity.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.SettingBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DataCleanManager;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.jrmf360.rylib.common.util.ToastUtil;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.btn_login_out)
    Button btnLoginOut;
    @InjectView(R.id.ll_setting_about)
    LinearLayout llSettingAbout;
    @InjectView(R.id.ll_setting_help)
    LinearLayout llSettingHelp;
    @InjectView(R.id.ll_setting_pingjia)
    LinearLayout llSettingPingjia;
    @InjectView(R.id.tv_setting_clear)
    TextView tvSettingClear;
    @InjectView(R.id.rl_setting_clear)
    RelativeLayout rlSettingClear;
    @InjectView(R.id.ll_setting_password)
    LinearLayout llSettingPassword;

    /**
     * Null until getdata's request succeeds; the password row passes whatever it holds at click
     * time.
     */
    private SettingBean settingBean;
    /**
     * Created on each getdata call and dismissed in both the success and failure callbacks.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        //点击事件
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("设置");
        rlSettingClear.setOnClickListener(this);
        llSettingHelp.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        llSettingAbout.setOnClickListener(this);
        llSettingPingjia.setOnClickListener(this);
        llSettingPassword.setOnClickListener(this);
        // If computing the size throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            tvSettingClear.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_setting_password:
                // settingBean travels as a Serializable extra under the key "settingBean".
                Intent intent = new Intent(context, SettingTwoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("settingBean", settingBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //关于
            case R.id.ll_setting_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            //使用帮助
            case R.id.ll_setting_help:
                startActivity(new Intent(context, ProvisionActivity.class));
                break;
            //意见反馈
            case R.id.ll_setting_pingjia:
                startActivity(new Intent(context, SuggestionActivity.class));
                break;
            //清楚缓存
            case R.id.rl_setting_clear:
                // Compares the label's text, not a freshly computed size, with "0.0KB"; any other
                // text on the label triggers a clear.
                if ("0.0KB".equals(tvSettingClear.getText().toString())) {
                    ToastUtil.showToast(context, "你的缓存为0.0KB，无需清理");
                } else {
                    DataCleanManager.clearAllCache(context);
                    ToastUtil.showToast(context, "缓存清理完成");
                    try {
                        // Reads the size again after clearing, so the label shows what remains.
                        tvSettingClear.setText(DataCleanManager.getTotalCacheSize(context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.btn_login_out:
                // Login data, shop_id and all default SharedPreferences are wiped before the IM
                // and push sessions end. finish() then removes this screen, so back from
                // LoginActivity does not return here.
                MyApplication.set("LoginBean", "");
                PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
                MyApplication.set("shop_id", "");
                RongIMClient.getInstance().logout();
                JPushInterface.stopPush(context);
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
        }
    }

    //认证是否进行
    private void getdata() {
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        // Sends the literal string "token" with the current user's id.
        // MyApplication.getLoginBean() must already hold a logged-in result, or reading
        // result.user_id fails.
        String realNameUrl = "https://www.shop-api.example/index.php/api/shop/realname";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", "token");
        parms.put("user_id", MyApplication.getLoginBean().result.user_id);
        HttpHelper.getInstance().post(realNameUrl, parms, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                // The whole response body is parsed into SettingBean. If error_code is anything
                // but "0", reason is shown in a toast, but the bean is still kept for the password
                // screen.
                settingBean = new Gson().fromJson(response, SettingBean.class);
                if (!settingBean.error_code.equals("0")) {
                    ToastUtils.show(context, settingBean.reason);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                // On failure, error_msg is shown in a centered dialog and settingBean keeps its
                // earlier value.
                DialogUtils.ShowCenter(context, " ", error_msg);
            }
        });
    }

}
