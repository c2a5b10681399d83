/*
 * Asks the shop owner for an ID card number as a step toward setting a payment password. The name
 * passed in the intent is shown masked, and the entered number is posted with the logged-in shop's
 * user id. Only a success code from the server moves on to SettingPassActivity.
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
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class IdCardActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_id_text)
    TextView tvIdText;
    @InjectView(R.id.tv_id_num)
    EditText tvIdNum;
    @InjectView(R.id.tv_id_next)
    TextView tvIdNext;
    /**
     * Read from the "username" intent extra in onCreate and used only for the prompt text.
     */
    private String username;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        ButterKnife.inject(this);

        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("设置支付密码");
        tvIdNext.setOnClickListener(this);
        username = getIntent().getStringExtra("username");
        // Replaces the first character with an asterisk, so a username of "ABC" gives "*BC" in the
        // prompt.
        tvIdText.setText("填写*" + username.substring(1, username.length()) + "的身份证号验证身份");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_id_next:
                String code = tvIdNum.getText().toString();
                // Only an exactly empty field is rejected; whitespace is sent as it is.
                if (code.equals("")) {
                    ToastUtils.show(context, "身份证号不能为空不能为空");
                    // Returns instead of breaking, so submit is never reached with an empty
                    // number.
                    return;
                }
                submit(code);
                break;
        }
    }

    /**
     * 提交号码
     *
     * @param code
     */
    private void submit(String code) {
        String checkCardNumUrl = "https://api.shop.example/index.php/api/shop/checkcardnum";
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id is read from the login bean on every submit, so the shop must still be
        // logged in.
        hashMap.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        hashMap.put("cardnum", code);
        hashMap.put("token", "token");
        mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.show();
        HttpHelper.getInstance().post(checkCardNumUrl, hashMap, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String error_code = object.getString("error_code");
                    // optString yields an empty string when reason is missing. By contrast,
                    // getString above throws on a missing error_code, and the catch then shows
                    // nothing.
                    String reason = object.optString("reason");
                    // error_code "0" shows the success dialog and opens SettingPassActivity, and
                    // this activity stays on the back stack behind it.
                    if ("0".equals(error_code)) {
                        DialogUtils.ShowCenter(context, "", "身份证验证成功!");
                        Intent intent = new Intent(context, SettingPassActivity.class);
                        startActivity(intent);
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
                // A network failure is only logged, so the user sees the HUD close without any
                // message.
                LogUtils.d(error_msg);
            }
        });
    }

}
