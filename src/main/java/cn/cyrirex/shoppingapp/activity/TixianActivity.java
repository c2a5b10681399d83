/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initData
 * attaches the adapter, shows the loading overlay, requests page 1 and registers the refresh
 * listener. Refresh resets to page 1 and clears the list; load-more advances the page. Both then
 * call getdata, which posts the current page and passes the response to parseJson. The page
 * counter and the myitems list are shared by the listener, both network callbacks and parseJson.
 * parseJson appends to the list and switches load-more on or off by the server's page total.
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.TixianAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.TixianBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TixianActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @InjectView(R.id.jilu_list)
    ListView jiluList;
    @InjectView(R.id.tk_refresh)
    TwinklingRefreshLayout tk_refresh;
    private TixianAdapter tixianAdapter;
    /**
     * 1-based page number sent with each request. Refresh sets it to 1, load-more increments it,
     * and a failed or rejected page decrements it, never below 1.
     */
    private int page = 1;
    /**
     * Rows accumulated across all loaded pages; the adapter is handed this same list after every
     * successful page.
     */
    private List<TixianBean.TixianResult.TixianItems> myitems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("提现记录");
        initData();
    }

    public void initData() {
        tixianAdapter = new TixianAdapter();
        jiluList.setAdapter(tixianAdapter);
        // The overlay stays up until the first response; both callbacks hide it, whether the
        // request succeeds or fails.
        loadinglayout.showLoading();
        getdata();
        tk_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset happens before the request so that the page-1 results replace the old rows
                // instead of being appended after them.
                page = 1;
                myitems.clear();
                tixianAdapter.notifyDataSetChanged();
                getdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // A failed page rolls this back, so the next load-more asks for it again.
                page++;
                getdata();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getdata() {
        String tixianListUrl = "https://www.shop-api.example/index.php/api/user/tixianlist";
        HashMap<String, String> parms = new HashMap<>();
        // The user id here comes from result.shopinfo of the login bean, not from result.user_id.
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        parms.put("token", "token");
        parms.put("page", "" + page);
        HttpHelper.getInstance().post(tixianListUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                loadinglayout.showGone();
                try {
                    // Both finish calls are made whichever gesture started the request. The try
                    // ensures an exception thrown by the refresh layout still lets parseJson run.
                    tk_refresh.finishRefreshing();
                    tk_refresh.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJson(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loadinglayout.showGone();
                try {
                    tk_refresh.finishRefreshing();
                    tk_refresh.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Undo the load-more increment so the same page is requested next time; page 1
                // stays at 1.
                if (page > 1) page--;
                DialogUtils.ShowCenter(myActivity, " ", "网络错误");
            }
        });
    }

    private void parseJson(String jsonResult) {
        TixianBean tixianBean = new Gson().fromJson(jsonResult, TixianBean.class);
        if (tixianBean.error_code.equals("0")) {
            // no more pages to load once the last page has been reached
            if (Integer.valueOf(tixianBean.result.pageTotal) <= page) {
                tk_refresh.setEnableLoadmore(false);
            } else {
                tk_refresh.setEnableLoadmore(true);
            }
            myitems.addAll(tixianBean.result.items);
            tixianAdapter.setMyitems(myitems);
            tixianAdapter.notifyDataSetChanged();
            // The empty view depends on the accumulated count, so it appears only when no rows
            // exist at all, for example when page 1 returns zero items.
            if (tixianAdapter.getCount() == 0) {
                loadinglayout.showEmpty();
            }
        } else {
            // A non-zero error code rolls back the page just like a network failure, but the
            // reason is shown as a toast instead of a dialog.
            if (page > 1) page--;
            ToastUtils.show(myActivity, tixianBean.reason);
        }
    }
}
