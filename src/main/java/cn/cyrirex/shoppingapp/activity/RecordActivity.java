/*
 * Shows a paged list of the logged-in user's recharge records, fetched from the server 15 at a
 * time. onCreate binds the views and calls initData, which attaches the adapter, loads page 1 and
 * installs the pull-to-refresh and load-more handlers. Every load goes through getrecordlist,
 * whose response parseJson reads. parseJson appends the parsed items to senditems, the list the
 * adapter is given. All of these share the page field: refresh resets it, load-more advances it,
 * and failures step it back.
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
import cn.cyrirex.shoppingapp.adapter.RecordAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.RecordBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明:明细列表
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.lv_record)
    ListView lvRecord;
    @InjectView(R.id.tk_refresh)
    TwinklingRefreshLayout tk_refresh;
    @InjectView(R.id.loading_layout_shopping_search)
    LoadingLayout loadingLayoutShoppingSearch;
    /**
     * One-based number of the page last requested; a rollback never takes it below 1.
     */
    private int page = 1;
    private List<RecordBean.RecordResult.RecordItems> items;
    /**
     * Every row loaded since the last refresh, in page order; refresh clears it and each
     * successful page is appended to it.
     */
    private List<RecordBean.RecordResult.RecordItems> senditems = new ArrayList<>();
    private RecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("明细列表");
        initData();
    }

    public void initData() {
        recordAdapter = new RecordAdapter();
        lvRecord.setAdapter(recordAdapter);
        getrecordlist();
        tk_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the new request, so rows from the old
                // paging never mix with the reloaded first page.
                page = 1;
                senditems.clear();
                recordAdapter.notifyDataSetChanged();
                getrecordlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // A failed page rolls this back, so the next load-more asks for it again.
                page++;
                getrecordlist();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    private void getrecordlist() {
        String rechargeListUrl = "https://www.shopapp.example/index.php/api/user/myrechargelist";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("page", "" + page);
        parms.put("pagesize", "15");
        parms.put("token", "token");
        // The user id is read from the stored login data on every request, so this screen expects
        // that data to be present.
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        HttpHelper.getInstance().post(rechargeListUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // Both indicators are stopped whichever gesture started the request, so
                    // neither spinner stays up; any exception from parsing is caught and only
                    // printed.
                    tk_refresh.finishRefreshing();
                    tk_refresh.finishLoadmore();
                    parseJson(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed load-more of page 3 returns page to 2; a failed first page stays at 1.
                if (page > 1) page--;
                loadingLayoutShoppingSearch.showState();
                DialogUtils.ShowCenter(RecordActivity.this, " ", "网络错误");
                try {
                    tk_refresh.finishRefreshing();
                    tk_refresh.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseJson(String jsonResult) {
        RecordBean recordBean = new Gson().fromJson(jsonResult, RecordBean.class);
        if (recordBean.error_code.equals("0")) {
            items = recordBean.result.items;
            senditems.addAll(items);
            recordAdapter.setSenditems(senditems);
            recordAdapter.notifyDataSetChanged();
            // The empty or hidden state is chosen from the adapter's count after the new items are
            // appended.
            if (recordAdapter.getCount() == 0) {
                loadingLayoutShoppingSearch.showEmpty();
            } else {
                loadingLayoutShoppingSearch.showGone();
            }

        } else {
            if (page > 1) page--;
            DialogUtils.ShowCenter(this, " ", recordBean.reason);
        }
        // Load-more stays on only while pages remain: with pageTotal "3", page 2 enables it and
        // page 3 disables it. This check also runs for refused responses, after page has been
        // rolled back.
        if (Integer.valueOf(recordBean.result.pageTotal) <= page) {
            tk_refresh.setEnableLoadmore(false);
        } else {
            tk_refresh.setEnableLoadmore(true);
        }
    }
}
