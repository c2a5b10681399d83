/*
 * Shows the logged-in user's real-name details. onCreate inflates the layout, binds the views,
 * creates the progress overlay, wires the back icon and sets the title, then calls getdata, which
 * posts the user id to the personal-info endpoint. Gson parses the raw JSON reply into
 * PersonalBean. An error_code of "0" fills the name, email, card number and phone rows; any other
 * code shows the server's reason as a toast, and a network failure shows a dialog. The overlay is
 * shown before the request and dismissed in both callbacks.
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.PersonalBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;

import java.util.HashMap;

public class PersonaldetailsActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @InjectView(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @InjectView(R.id.tv_personal_classify)
    TextView tvPersonalClassify;
    @InjectView(R.id.tv_personal_cardnum)
    TextView tvPersonalCardnum;
    @InjectView(R.id.tv_personal_email)
    TextView tvPersonalEmail;
    //加载框
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personaldetails);
        // Must follow setContentView, since the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        // Created before getdata runs, because getdata shows this overlay straight away.
        mSVProgressHUD = new SVProgressHUD(context);

        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("实名信息");

        getdata();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_base_back:
                finish();
                break;
        }
    }
    private void getdata(){
        final String personageInfoUrl = "https://www.shop-server.example/index.php/api/Shop/personageInfo";
        final HashMap<String, String> parms = new HashMap<String, String>();
        // The user id comes from the login result held by MyApplication, so this screen expects a
        // user to be logged in already.
        parms.put("user_id",MyApplication.getLoginBean().result.user_id);
        parms.put("token", "token");
        mSVProgressHUD.showWithStatus("请求中");
        HttpHelper.getInstance().post(personageInfoUrl, parms,new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Guarded so that dismiss is only called while the overlay is still up.
                if(mSVProgressHUD.isShowing())mSVProgressHUD.dismiss();
                PersonalBean personalBean = new Gson().fromJson(response,PersonalBean.class);

                if(personalBean.error_code.equals("0")){
                    // Each row is its label followed by eight spaces and then the value; for
                    // example, a realname of Tom gives "真实姓名        Tom".
                    tvPersonalName.setText("真实姓名        "+personalBean.result.realname);
                    tvPersonalEmail.setText("电子邮箱        "+personalBean.result.email);
                    tvPersonalCardnum.setText("证件号码        "+personalBean.result.cardnum);
                    tvPersonalPhone.setText("手机号码        "+personalBean.result.mobile);

                }else {
                    ToastUtils.show(context,personalBean.reason);
                }

            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if(mSVProgressHUD.isShowing())mSVProgressHUD.dismiss();
                DialogUtils.ShowCenter(context," ","网络错误");
            }
        });
    }
}
