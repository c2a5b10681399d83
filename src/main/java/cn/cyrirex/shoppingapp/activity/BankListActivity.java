/*
 * Lets the user pick a bank from the server's full bank list and returns the chosen bank name.
 * onCreate injects the loading view and finds the other views in initView. It then attaches the
 * adapter and row-click handler and calls getdata. The success callback stores result and
 * refreshes the adapter, and row clicks read that same shared list.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.BankListAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.BankListBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 描述 : 开户行
 *
 */
public class BankListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three views come from findViewById in initView, not from injection.
     */
    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private BankListAdapter bankListAdapter;
    /**
     * Null until the first successful response; row clicks index into it by position.
     */
    private List<BankListBean.BankResult> result;
    private ListView myBankList;
    @InjectView(R.id.LoadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.inject(this);
        // Must run before the next lines, which use myBankList set inside it.
        initView();
        bankListAdapter = new BankListAdapter();
        myBankList.setAdapter(bankListAdapter);
        myBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//将用户选择的银行返回给上一页面
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the bank name is returned. For example, tapping row 0 sends
                // result.get(0).bank_name under "bank_name".
                setResult(RESULT_OK,new Intent().putExtra("bank_name",result.get(position).bank_name));
                finish();
            }
        });
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    private void getdata() {
        String allBankListUrl = "https://www.shop-api.example/index.php/api/user/allBankList";
        HashMap<String, String> parms = new HashMap<>();
        // Requires a stored login, and sends the same three parameters as the saved-card request.
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        parms.put("token", "token");
        parms.put("jpush_id", JPushInterface.getRegistrationID(context));
        HttpHelper.getInstance().post(allBankListUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                loadingLayout.showGone();
                BankListBean bankListBean = new Gson().fromJson(response, BankListBean.class);
                // A code other than "0", or a null result, leaves the list unchanged and shows no
                // message.
                if (bankListBean.error_code.equals("0")) {
                    result = bankListBean.result;
                    if (result != null) {
                        bankListAdapter.setResult(result);
                        // The adapter was attached in onCreate, so a change notification is enough
                        // to redraw the list.
                        bankListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the loading layout switches to its state view and a network-error
                // dialog appears.
                loadingLayout.showState();
                DialogUtils.ShowCenter(context, " ", "网络错误");

            }
        });
    }

    private void initView() {
        ivBaseBack = findViewById(R.id.iv_base_back);
        tvBaseTitle = findViewById(R.id.tv_base_title);
        myBankList = findViewById(R.id.my_bank_list);
        // Only the back button is given this listener, matching the single case in onClick.
        ivBaseBack.setOnClickListener(this);
    }
}
