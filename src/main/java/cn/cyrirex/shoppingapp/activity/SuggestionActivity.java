/*
 * Screen where a logged-in user writes a text evaluation and posts it to the server. onCreate
 * binds the injected views, looks up the text field and button by hand, sets the title and
 * registers this activity as the click listener. onClick sends the back icon to finish and the
 * button to submit. submit checks the trimmed text, shows a progress HUD and posts the form. Its
 * response handler dismisses the HUD and shows a dialog, and it closes the screen only when
 * error_code is "0".
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;

    private EditText et_suggestion;
    private Button btn_submit;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Must run after setContentView so the injector can find iv_base_back and tv_base_title;
        // initData and initListener dereference those fields right after.
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
    }

    /**
     * These two views are not injected, so they are looked up here; initListener depends on
     * btn_submit being set before it runs.
     */
    private void initView() {
        et_suggestion = findViewById(R.id.et_suggestion);
        btn_submit = findViewById(R.id.btn_submit);
    }

    private void initData() {
        tvBaseTitle.setText("软件评价");
    }

    private void initListener() {
        ivBaseBack.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Trimming means input made only of spaces counts as empty: it shows a toast and sends no
     * request.
     */
    private void submit() {
        String suggestion = et_suggestion.getText().toString().trim();
        if (TextUtils.isEmpty(suggestion)) {
            Toast.makeText(this, "请输入评价内容", Toast.LENGTH_SHORT).show();
        } else {
            // A new HUD is created on each submit and stored in the field. Both callbacks dismiss
            // whatever instance the field holds when they run.
            mSVProgressHUD = new SVProgressHUD(context);
            mSVProgressHUD.showWithStatus("请求中...");
            HashMap<String, String> parms = new HashMap<>();
            parms.put("token", "token");
            // Reads the user id from the login bean kept by MyApplication; if no bean or result is
            // stored, this dereference throws before the request is sent.
            parms.put("user_id", MyApplication.getLoginBean().result.user_id);
            parms.put("jpush_id", JPushInterface.getRegistrationID(context));
            parms.put("content", suggestion);
            HttpHelper.getInstance().post("https://www.shop-api.example/index.php/api/shop/feedback", parms, new RawResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    mSVProgressHUD.dismiss();
                    try {
                        // Both keys must be present, because getString throws when either is
                        // missing. The catch then only prints the trace, and since the HUD is
                        // already dismissed, no dialog appears.
                        JSONObject object = new JSONObject(response);
                        String error_code = object.getString("error_code");
                        String reason = object.getString("reason");
                        // Only the string "0" counts as success. Any other code keeps the screen
                        // open with the text intact and shows the server's reason.
                        if ("0".equals(error_code)) {
                            DialogUtils.ShowCenter(context, "", "软件评价发布成功!");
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
                    // Network-level failure: the HUD goes away and the handler's message is shown
                    // in a titled dialog, leaving the input in place for another attempt.
                    DialogUtils.ShowCenter(context, "评价发布失败", error_msg);
                }
            });
        }
    }
}
