/*
 * Shows a paged list of evaluations for the current shop, with pull-to-refresh and load-more.
 * onCreate binds the views, attaches the adapter and starts the first fetch. A refresh resets page
 * to 1 and empties orderitems, a load-more advances page, and both then call getdata. getdata
 * posts the shop id and page number, and on success appends the returned items to orderitems and
 * hands that list to the adapter. The page field is the shared cursor that success, refusal and
 * failure all read or adjust.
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
import cn.cyrirex.shoppingapp.adapter.EvaluationAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.Evaluation_Item;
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

public class EvaluationActivity extends BaseActivity implements View.OnClickListener{


    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @InjectView(R.id.list_evaluation)
    ListView listEvaluation;


    @InjectView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    private EvaluationAdapter evaluationAdapter;
    List<Evaluation_Item> orderitems;
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Must follow setContentView so the ids exist, and must come before any use of the bound
        // fields below.
        ButterKnife.inject(this);
        tvBaseTitle.setText("对我的评价");

        ivBaseBack.setOnClickListener(this);
        evaluationAdapter = new EvaluationAdapter();
        listEvaluation.setAdapter(evaluationAdapter);
        // The single list that accumulates every loaded page; each successful response appends to
        // it.
        orderitems=new ArrayList<>();

        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page=1;
                // Emptying the list before the request keeps a refresh from appending page 1 after
                // pages already shown.
                orderitems.clear();
                evaluationAdapter.notifyDataSetChanged();
                getdata();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the call because getdata reads this field when building the
                // request; a failed page rolls it back.
                page++;
                getdata();
            }
        });
        // The loading state stays up until onSuccess hides it with showGone or onFailure replaces
        // it with showState.
        loadingLayout.showLoading();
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

        String commentListUrl = "https://api.shop.example/index.php/api/Ordercomment/Orderlist";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("shop_id", MyApplication.get("shop_id"));
        parms.put("token",  "token");
        // The page number goes as a string, with the page size fixed at 15 items.
        parms.put("page", page + "");
        parms.put("pagesize","15");
        HttpHelper.getInstance().post(commentListUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {

                loadingLayout.showGone();
                // Both finish calls run because the handler cannot tell whether a refresh or a
                // load-more started this request.
                tkRefresh.finishRefreshing();
                tkRefresh.finishLoadmore();
                Result orderBean = new Gson().fromJson(response, Result.class);
                if (orderBean.error_code.equals("0")) {

                    // Disable load-more once the last page has been reached
                    if (Integer.valueOf(orderBean.result.pageTotal) <= page) {
                        // For example, pageTotal "3" with page 3 turns load-more off, while page 2
                        // keeps it on.
                        tkRefresh.setEnableLoadmore(false);
                    } else {
                        tkRefresh.setEnableLoadmore(true);
                    }
                    orderitems.addAll(orderBean.result.item);
                    // The adapter receives the same accumulated list each time, not only the
                    // newest page.
                    evaluationAdapter.setDatas(orderitems);
                    evaluationAdapter.notifyDataSetChanged();
                    // The empty state appears only when the whole list is empty, such as a first
                    // page that returns no items.
                    if(evaluationAdapter.getCount()==0){
                        loadingLayout.showEmpty();
                    }
                } else {
                    // A refused page is asked for again by the next load-more.
                    if (page > 1) page--;
                    ToastUtils.show(context, orderBean.reason);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure on page 1 leaves page at 1, so the next refresh starts over cleanly.
                loadingLayout.showState();
                tkRefresh.finishRefreshing();
                tkRefresh.finishLoadmore();
                // For example, if page 3 fails, page drops back to 2, so the next load-more asks
                // for page 3 again.
                if (page > 1) page--;
                DialogUtils.ShowCenter(context, " ", "网络错误");
            }

        });
    }

    /**
     * Gson fills these fields by matching their names to the JSON keys. pageTotal arrives as a
     * string and is parsed with Integer.valueOf; pageSize and pageCount are not read in this
     * class.
     */
    public class ResContent {

        public String pageTotal;
        public int pageSize;
        public int pageCount;
        public List<Evaluation_Item> item;
    }

    /**
     * An error_code of "0" is treated as success; for any other code, reason is shown as the toast
     * text.
     */
    public class Result {
        public String error_code;
        public String reason;
        public ResContent result;

    }

}
