/*
 * Shows a paged list of the logged-in user's income records, with pull-to-refresh and load-more.
 * The refresh layout's listeners adjust the shared page counter and month marker, then
 * getrecordlist posts that page number. On success parseJson tags month boundaries, appends the
 * records to incomeList, which the adapter shares, and enables load-more only while the server's
 * page total exceeds the current page. On a network failure or a non-zero error code the counter
 * is stepped back, so the next load-more asks for the same page again.
 */
package cn.cyrirex.shoppingapp.activity.mywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.IncomeRecordAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.IncomeRecordBean;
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

public class IncomeRecordActivity extends BaseActivity implements View.OnClickListener {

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

    private IncomeRecordAdapter recordAdapter;

    /**
     * Holds only the most recently parsed page; setFirstTag reads it before its records are
     * appended to incomeList.
     */
    private List<IncomeRecordBean.IncomeRecordItems.IncomeRecord> items;

    /**
     * Month of the last record tagged so far. It carries across pages so that a month continuing
     * onto the next page gets no second header, and it is reset to empty on refresh.
     */
    private String mYm = "";
    private int page = 1;
    /**
     * Accumulates every loaded page; the adapter is given this same list, so clearing or appending
     * here changes what the list shows after notifyDataSetChanged.
     */
    private List<IncomeRecordBean.IncomeRecordItems.IncomeRecord> incomeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("收益明细");
        initData();
    }

    public void initData() {
        recordAdapter = new IncomeRecordAdapter();
        lvRecord.setAdapter(recordAdapter);
        // The first page is requested before the listeners are attached, with page at 1 and mYm
        // empty.
        getrecordlist();
        tk_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Restarts from page 1 with an empty list and no current month, so the first
                // record of the reloaded page gets a month header again.
                page = 1;
                incomeList.clear();
                recordAdapter.notifyDataSetChanged();
                mYm = "";
                getrecordlist();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request so that getrecordlist sends the next
                // page number; a failed page rolls it back.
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
        String incomeUrl = "https://www.shop-api.example/index.php/api/user/income";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page", "" + page);
        parms.put("pagesize", "15");
        parms.put("token", "token");
        // The user id is read from the login result held by MyApplication, so a login result must
        // exist before this screen loads.
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        HttpHelper.getInstance().post(incomeUrl, parms, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // Both the refresh and load-more indicators are stopped whichever gesture
                    // started the request; any exception from parsing afterwards, such as
                    // malformed JSON, is caught and only printed.
                    tk_refresh.finishRefreshing();
                    tk_refresh.finishLoadmore();
                    parseJson(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Undoes the advance made by onLoadMore; page 1 is never decremented, so a failed
                // refresh stays on page 1.
                if (page > 1) page--;
                loadingLayoutShoppingSearch.showState();

                DialogUtils.ShowCenter(IncomeRecordActivity.this, " ",
                        "网络错误");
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
        IncomeRecordBean incomeRecordBean = new Gson().fromJson(jsonResult, IncomeRecordBean.class);
        // An error code of "0" means success; any other value shows the server's reason instead of
        // records.
        if (incomeRecordBean.error_code.equals("0")) {
            items = incomeRecordBean.result.items;
            setFirstTag();
            incomeList.addAll(items);
            recordAdapter.setList(incomeList);
            recordAdapter.notifyDataSetChanged();
            // The count covers the whole accumulated list, so the empty state appears only when no
            // page has yielded any record.
            if (recordAdapter.getCount() == 0) {
                loadingLayoutShoppingSearch.showEmpty();
            } else {
                loadingLayoutShoppingSearch.showGone();

            }
        } else {
            if (page > 1) page--;
            DialogUtils.ShowCenter(IncomeRecordActivity.this, " ", incomeRecordBean.reason);
        }

        // pageTotal arrives as a string and is parsed here; with pageTotal 3, pages 1 and 2 keep
        // load-more enabled and page 3 disables it.
        if (Integer.valueOf(incomeRecordBean.result.pageTotal) <= page) {
            tk_refresh.setEnableLoadmore(false);
        } else {
            tk_refresh.setEnableLoadmore(true);
        }
    }

    // Marks the first record of each month so the adapter shows the month header
    private void setFirstTag() {
        for (IncomeRecordBean.IncomeRecordItems.IncomeRecord incomeRecord : items) {
            // Example: with mYm empty and months A, A, B the flags become "1", "0", "1" and mYm
            // ends as B; if the next page starts with B, its first record gets "0".
            if (incomeRecord.y_m.equals(mYm)) {
                incomeRecord.isFirst = "0";
            } else {
                incomeRecord.isFirst = "1";
                mYm = incomeRecord.y_m;
            }
        }
    }
}
