/*
 * Lets the shop owner edit the notice, prefilled from the "gonggao" extra, and posts it with the
 * shop user id and the push registration id to the editInfo endpoint. onClick routes the back
 * arrow and the send button; send refuses an empty text, otherwise submit shows a progress HUD and
 * posts through HttpHelper. The callback, on the main thread, dismisses the HUD and reads
 * error_code and reason from the JSON reply; on "0" it reports success, sets RESULT_OK for the
 * caller and closes.
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改店铺公告的界面: edits the notice given as extra "gonggao" and sends it to Shop/editInfo.
 */
public class AnnounceActivity extends BaseActivity implements View.OnClickListener {

    private EditText editAnnounce;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        ((TextView) findViewById(R.id.tv_base_title)).setText("店铺公告");
        editAnnounce = findViewById(R.id.edit_announce);
        // A missing extra gives null, which leaves the field empty.
        editAnnounce.setText(getIntent().getStringExtra("gonggao"));
        findViewById(R.id.iv_base_back).setOnClickListener(this);
        findViewById(R.id.announce_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.announce_send:
                // Only a fully empty text is refused; text of spaces alone passes and is sent.
                if (editAnnounce.getText().toString().equals("")) {
                    ToastUtils.show(context, "店铺公告不能为空");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // A new HUD for each submit; the field keeps the latest one so the callback dismisses it.
        mSVProgressHUD = new SVProgressHUD(context);
        mSVProgressHUD.showWithStatus("正在提交...");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        parms.put("jpush_id", JPushInterface.getRegistrationID(context));
        parms.put("notices", editAnnounce.getText().toString());

        String url = "https://www.shop-api.example/index.php/api/Shop/editInfo";
        HttpHelper.getInstance().post(url, parms, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String error_code = object.getString("error_code");
                    String reason = object.getString("reason");

                    // getString turns a numeric error_code into text, so a reply with 0 as a
                    // number or as "0" both match.
                    if ("0".equals(error_code)) {
                        DialogUtils.ShowCenter(context, "", "店铺公告修改成功!");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        DialogUtils.ShowCenter(context, "", reason);
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks error_code or reason is only logged; the
                    // HUD is already gone and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                DialogUtils.ShowCenter(context, "公告修改失败", error_msg);
            }
        });
    }
}
