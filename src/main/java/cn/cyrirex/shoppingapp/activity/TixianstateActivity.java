/*
 * Shows the detail of one withdrawal, identified by the "tid" intent extra: amount, fee, bank
 * account and a vertical timeline of status steps. onCreate binds the views, makes both the back
 * icon and tv_send close the screen, reads tid and calls getdata once. getdata posts tid. On
 * success it fills the three text views and inflates one state_view row per status entry into
 * llState. A server error code shows the reason as a toast, and a network failure shows the
 * message in a dialog.
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.StateBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.HashMap;

public class TixianstateActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.ll_state)
    LinearLayout llState;
    @InjectView(R.id.tv_statu_money)
    TextView tvStatuMoney;
    @InjectView(R.id.tv_statu_free)
    TextView tvStatuFree;
    @InjectView(R.id.tv_statu_bank)
    TextView tvStatuBank;
    @InjectView(R.id.tv_send)
    TextView tvSend;
    /**
     * Withdrawal id taken from the launching intent; it is null when the extra is absent and is
     * then put into the request parameters unchanged.
     */
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixianstate);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvBaseTitle.setText("余额提现");
        // Read before getdata, because the request parameters are built from this field.
        tid = getIntent().getStringExtra("tid");
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            // tv_send does the same thing as the back icon: it just closes the screen.
            case R.id.tv_send:
                finish();
                break;
        }
    }

    private void getdata() {
        String tixian = "https://www.shop-api.example/index.php/api/user/tixiandetail";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("tid", tid);
        HttpHelper.getInstance().post(tixian, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                StateBean stateBean = new Gson().fromJson(response, StateBean.class);
                if (stateBean.error_code.equals("0")) {
                    // Money and fee get a currency sign prefix. Bank name and account are joined
                    // with no separator.
                    tvStatuMoney.setText("￥" + stateBean.result.money);
                    tvStatuFree.setText("￥" + stateBean.result.fee);
                    tvStatuBank.setText(stateBean.result.bank_name + stateBean.result.user_acount);
                    // Rows are added in the order the server lists the status entries, top to
                    // bottom.
                    for (int i = 0; i < stateBean.result.status.size(); i++) {

                        View inflate = View.inflate(myActivity, R.layout.state_view, null);
                        ImageView dian = inflate.findViewById(R.id.iv_state_dian);
                        ImageView xian = inflate.findViewById(R.id.iv_state_xian);
                        TextView name = inflate.findViewById(R.id.tv_state_name);
                        RelativeLayout rlxian = inflate.findViewById(R.id.rl_xian);
                        name.setText(stateBean.result.status.get(i).name);
                        // isbig "1" overrides status: it uses shijian with hui_shu. Otherwise
                        // status "0" gives huidian with hui_shu, and any other value gives lvdian
                        // with lv_shu. For example, entries [isbig "0"/status "1", isbig "1"] give
                        // lvdian then shijian, and the second row's line is hidden because it is
                        // last.
                        if (stateBean.result.status.get(i).isbig.equals("1")) {
                            dian.setImageResource(R.drawable.shijian);
                            xian.setImageResource(R.drawable.hui_shu);
                        } else {
                            if (stateBean.result.status.get(i).status.equals("0")) {
                                dian.setImageResource(R.drawable.huidian);
                                xian.setImageResource(R.drawable.hui_shu);
                            } else {
                                dian.setImageResource(R.drawable.lvdian);
                                xian.setImageResource(R.drawable.lv_shu);
                            }
                        }
                        // the last step has no connecting line below it
                        if (i == stateBean.result.status.size() - 1) {
                            rlxian.setVisibility(View.GONE);
                        }
                        // llState is not cleared first; rows appear only once because getdata runs
                        // only from onCreate.
                        llState.addView(inflate);
                    }
                } else {
                    ToastUtils.show(myActivity, stateBean.reason);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network failure leaves the text views and timeline unfilled, and the screen
                // stays open.
                DialogUtils.ShowCenter(myActivity, " ", error_msg);
            }
        });
    }
}
