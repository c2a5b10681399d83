/*
 * Shows the logged-in user's saved bank cards from the server and hands the tapped card back to
 * the screen that started it. onCreate injects the views, wires the listeners, shows the loading
 * state and calls getdata. getdata posts the user id, a token and the push registration id. On
 * success it fills the adapter or shows the no-card panel, and on failure it shows the error
 * state. Adding a card opens AddBandCardActivity for a result, and any RESULT_OK return triggers a
 * fresh getdata.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.BandAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.BandBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;
import cn.cyrirex.shoppingapp.view.MyListView;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 描述 : 我的银行卡
 */
public class BandcarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once in onCreate and reused by every refetch.
     */
    private BandAdapter bandAdapter;
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @InjectView(R.id.list_bandcar)
    MyListView listBandcar;
    @InjectView(R.id.iv_base_right_image)
    ImageView ivBaseRightImage;
    /**
     * Last successfully fetched card list, null until the first success. Item clicks index into
     * it, so its order must match what the adapter shows.
     */
    private List<BandBean.BandResult> result;
    @InjectView(R.id.rl_card_statue)
    RelativeLayout rlCardStatue;
    @InjectView(R.id.tv_band_card)
    TextView tvBandCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandcar);
        // Must run after setContentView so the ids exist, and before any injected field is used
        // below.
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBandCard.setOnClickListener(this);
        tvBaseTitle.setText("我的银行卡");
        bandAdapter = new BandAdapter();
        listBandcar.setAdapter(bandAdapter);
        // The loading state stays up until the request callback hides it or switches it to the
        // error state.
        loadingLayout.showLoading();
        listBandcar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();//将用户选择的银行卡的信息传递回去
                // The row position indexes result directly. For example, tapping the third row
                // sends the bank, card number, holder name and bank id of result.get(2).
                intent.putExtra("bank_name", result.get(position).bank);
                intent.putExtra("user_acount", result.get(position).cardnum);
                intent.putExtra("acount_name", result.get(position).clientname);
                intent.putExtra("bank_id", result.get(position).bank_id);
                // setResult comes before finish so the caller receives RESULT_OK together with
                // these four extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getdata();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加银行卡
            case R.id.tv_band_card:
                Intent intent = new Intent(context, AddBandCardActivity.class);
                // Request code 0 is not checked later; onActivityResult reacts to any RESULT_OK.
                startActivityForResult(intent, 0);
                break;
            //返回
            case R.id.iv_base_back:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加完成
        if (resultCode == RESULT_OK) {
            //从新获取银行卡数据
            getdata();
        }
    }

    //联网加载数据
    private void getdata() {
        String userBankListUrl = "https://www.shop-api.example/index.php/api/user/userbankList";
        HashMap<String, String> parms = new HashMap<>();
        // Requires a stored login; the user id is read from its shop info.
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        parms.put("token", "token");
        parms.put("jpush_id", JPushInterface.getRegistrationID(context));
        Log.e("登录页面 : 页面跳转", "=====================" + JPushInterface.getRegistrationID(context).toString());
        HttpHelper.getInstance().post(userBankListUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Loading is hidden before parsing, whatever error code comes back.
                loadingLayout.showGone();
                BandBean bandBean = new Gson().fromJson(response, BandBean.class);
                // Only the string "0" counts as success. Any other code shows the no-card panel
                // plus the server's reason as a toast.
                if (bandBean.error_code.equals("0")) {
                    result = bandBean.result;
                    //code为0,有数据
                    if (result != null) {
                        //设置数据
                        bandAdapter.setBandresult(result);
                        // Setting the adapter again makes the list redraw with the new data.
                        listBandcar.setAdapter(bandAdapter);
                        rlCardStatue.setVisibility(View.GONE);
                    } else {//code为0,没数据
                        rlCardStatue.setVisibility(View.VISIBLE);
                    }
                } else {//code不为0
                    //提示用户没有银行卡,让用户去添加
                    rlCardStatue.setVisibility(View.VISIBLE);
                    ToastUtils.show(context, bandBean.reason);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The list keeps its previous contents; only the loading layout and a
                // network-error dialog change.
                loadingLayout.showState();
                DialogUtils.ShowCenter(context, " ", "网络错误");

            }
        });
    }
}
