/*
 * Lets the user edit a shop's address and send it to the server. onCreate binds the views, fills
 * the field from the "address" extra, and routes both the back icon and the send label through
 * onClick. Sending is refused with a toast while the field is empty. Otherwise submit shows a
 * progress HUD and posts the address, the logged-in shop's user_id and the JPush registration id.
 * An error_code of "0" shows a success dialog and finishes with RESULT_OK, and any other code
 * shows the server's reason.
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
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改店铺地址的界面
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.edit_address)
    EditText editAddress;
    @InjectView(R.id.edit_send)
    TextView editSend;

    /**
     * A new HUD is created on each submit and dismissed in both callbacks.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.inject(this);
        tvBaseTitle.setText("修改地址");

        ivBaseBack.setOnClickListener(this);
        editSend.setOnClickListener(this);

        // If the extra is absent, null is passed and the field shows no text.
        String address=getIntent().getStringExtra("address");
        editAddress.setText(address);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.edit_send:
                // Only an exactly empty field is rejected, so input made only of spaces is still
                // submitted.
                if (editAddress.getText().toString().equals("")) {
                    ToastUtils.show(context, "店铺地址不能为空");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // 使用SVProgressHUD 显示加载中
        mSVProgressHUD = new SVProgressHUD(context);
        mSVProgressHUD.showWithStatus("正在上传店铺地址...");
        //请求参数集合
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        // Reads the user id from the stored login result's shopinfo.
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        parms.put("jpush_id", JPushInterface.getRegistrationID(context));
        parms.put("address", editAddress.getText().toString());

        String url = "https://www.shop-api.example/index.php/api/Shop/editInfo";
        //发起post请求
        HttpHelper.getInstance().post(url, parms, new RawResponseHandler() {

            //请求成功并返回数据
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                //显示返回的内容
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws if either key is missing. Control then drops to the catch,
                    // and the screen stays open with the HUD gone and no dialog shown.
                    String error_code = object.getString("error_code");
                    String reason = object.getString("reason");

                    if ("0".equals(error_code)) {
                        DialogUtils.ShowCenter(context, "", "店铺地址修改成功!");
                        // The result is set before finish so the opening activity receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        DialogUtils.ShowCenter(context, "", reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // 请求失败的回调
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                // Shows the failure message from the HTTP layer, and the screen stays open for
                // another try.
                DialogUtils.ShowCenter(context, "地址修改失败", error_msg);
            }
        });
    }


}
