/*
 * Shows the user's wallet and links to its sub-screens. onCreate binds the views, registers the
 * click listeners, creates one progress HUD and calls getdata. getdata posts the user id to the
 * wallet endpoint and, on error_code "0", fills the four amount texts from the parsed WalletBean.
 * That bean is shared with onClick: the withdraw row forwards its available_money, so it only
 * works after a response has arrived. The other rows open recharge, card binding and the
 * withdrawal and recharge record screens.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.WalletBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;

import java.util.HashMap;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @InjectView(R.id.tv_wallet_canmoney)
    TextView tvWalletCanmoney;
    @InjectView(R.id.rl_wallet_canmoney)
    RelativeLayout rlWalletCanmoney;
    @InjectView(R.id.tv_wallet_jiaoyi)
    TextView tvWalletJiaoyi;
    @InjectView(R.id.rl_wallet_jiaoyi)
    RelativeLayout rlWalletJiaoyi;
    @InjectView(R.id.tv_wallet_tixian)
    TextView tvWalletTixian;
    @InjectView(R.id.rl_wallet_tixian)
    RelativeLayout rlWalletTixian;
    @InjectView(R.id.rl_wallet_recharge)
    RelativeLayout rlWalletRecharge;
    @InjectView(R.id.tv_wallet_bandstate)
    TextView tvWalletBandstate;
    @InjectView(R.id.rl_wallet_bandcar)
    RelativeLayout rlWalletBandcar;
    @InjectView(R.id.rl_wallet_mingxi_tixian)
    RelativeLayout rlWalletMingxiTixian;
    @InjectView(R.id.rl_wallet_mingxi_chongzhi)
    RelativeLayout rlWalletMingxiChongzhi;
    /**
     * One HUD for the whole screen, created in onCreate and reused by getdata.
     */
    private SVProgressHUD mSVProgressHUD;
    /**
     * Null until the wallet response arrives; it is assigned even when error_code is not "0".
     */
    private WalletBean walletBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("钱包");
        rlWalletCanmoney.setOnClickListener(this);
        rlWalletJiaoyi.setOnClickListener(this);
        rlWalletRecharge.setOnClickListener(this);
        rlWalletBandcar.setOnClickListener(this);
        rlWalletMingxiTixian.setOnClickListener(this);
        rlWalletMingxiChongzhi.setOnClickListener(this);
        // Must be created before getdata, which calls showWithStatus on it.
        mSVProgressHUD = new SVProgressHUD(context);
        getdata();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked row or the back icon.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_wallet_canmoney:
                // The amount comes from the wallet request, which a pending or failed request leaves unset.
                if (walletBean == null || walletBean.result == null) break;
                Intent intent = new Intent(context, WithdrawActivity.class);
                // Passes the available amount as the string the server sent, without reformatting
                // it.
                intent.putExtra("allmoney", walletBean.result.available_money);
                this.startActivity(intent);
                break;
            case R.id.rl_wallet_recharge://充值
                this.startActivity(new Intent(context, PayActivity.class));
                break;
            case R.id.rl_wallet_bandcar://绑定银行卡
                this.startActivity(new Intent(context, BandcarActivity.class));
                break;
            case R.id.rl_wallet_mingxi_tixian://提现明细

                this.startActivity(new Intent(context, TixianActivity.class));
                break;
            case R.id.rl_wallet_mingxi_chongzhi://充值明细
                // The record screen receives the recharge-list path and type 1 as extras.
                Intent intent2 = new Intent(context, RecordActivity.class);
                intent2.putExtra("url", "/user/myrechargelist");
                intent2.putExtra("type", 1);
                this.startActivity(intent2);
                break;
        }
    }

    //获取钱包数据
    private void getdata() {
        String myWalletUrl = "https://www.shop-api.example/index.php/api/shop/mywallet";
        HashMap<String, String> parms = new HashMap<String, String>();
        // Needs a logged-in user, since it reads the user id through MyApplication.getLoginBean().
        parms.put("user_id", MyApplication.getLoginBean().result.user_id);
        parms.put("token", "token");

        mSVProgressHUD.showWithStatus("请求中");
        HttpHelper.getInstance().post(myWalletUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The isShowing guard keeps dismiss from running on a HUD that is already closed.
                if (mSVProgressHUD.isShowing()) mSVProgressHUD.dismiss();
                // Stores the parsed bean before checking it, so onClick can see even a failed
                // result.
                walletBean = new Gson().fromJson(response, WalletBean.class);
                // error_code is compared as the string "0", not as a number.
                if (walletBean.error_code.equals("0")) {
                    // Mapping: balance_money goes to the total, available_money to the
                    // withdrawable amount, disabled_money to tvWalletJiaoyi and in_hand_money to
                    // tvWalletTixian.
                    tvWalletMoney.setText(walletBean.result.balance_money);
                    tvWalletCanmoney.setText(walletBean.result.available_money);
                    tvWalletJiaoyi.setText(walletBean.result.disabled_money);
                    tvWalletTixian.setText(walletBean.result.in_hand_money);
                } else {
                    // On a non-zero code the amount texts keep their layout defaults and only the
                    // server's reason is shown.
                    ToastUtils.show(context, walletBean.reason);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                // Shows the generic network-error dialog; walletBean keeps whatever value it had
                // before this request.
                DialogUtils.ShowCenter(context, " ", "网络错误");
            }
        });
    }
}
