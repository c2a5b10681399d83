/*
 * Shows one shop's goods as a paged list split over two tabs, each mapped to a status value sent
 * to the server ("1" for the first tab, "0" for the second). Tab selection, pull-to-refresh and
 * view creation each clear the shared goodsitems list and request a first page, while load-more
 * asks for the next page and appends. Replies pass through getgoodsdata's callbacks, which drop
 * stale ones, and then parseJson appends the items and turns load-more off once the last page has
 * arrived. The adapter holds the same goodsitems list, so every change is followed by
 * notifyDataSetChanged.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.GoodsAdapter;
import cn.cyrirex.shoppingapp.base.BaseFragment;
import cn.cyrirex.shoppingapp.bean.GoodsBean;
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

public class GoodsFragment extends BaseFragment {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.myorder_indicator)
    TabLayout myorderIndicator;
    @InjectView(R.id.LoadingLayout)
    LoadingLayout loadingLayout;
    @InjectView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @InjectView(R.id.list_mygoods)
    ListView listMygoods;
    /**
     * Sent as the status parameter; tab selection switches it and passes it on to the adapter too.
     */
    private String status="1";
    private String[] tabTitles = {"销售中", "已下架"};
    private GoodsAdapter goodsAdapter;
    /**
     * 1-based page number sent to the server. It is reset to 1 whenever the list is cleared, and
     * given back when a load-more fails.
     */
    private int page = 1;
    /**
     * Counts the list requests sent. Only the reply to the latest one is used; an earlier one
     * belongs to a tab or a list that has been left.
     */
    private int requests;
    /**
     * Shared by reference with goodsAdapter; parseJson appends to it and the restart paths empty
     * it.
     */
    private List<GoodsBean.GoodsResult.GoodsItems> goodsitems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        view.setFitsSystemWindows(true);
        ButterKnife.inject(this, view);
        ivBaseBack.setVisibility(View.GONE);
        tvBaseTitle.setText("管理商品");
        // Tabs are added in tabTitles order, so position 0 is the first title and maps to status
        // "1" below.
        for (int i = 0; i < tabTitles.length; i++) {
            myorderIndicator.addTab(myorderIndicator.newTab().setText(tabTitles[i]));
        }
        myorderIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()==0){
                     status="1";
                }else{
                     status="0";
                }
                // The adapter learns the new status before the list is emptied and reloaded from
                // page 1; the loading view stays up until a reply arrives.
                goodsAdapter.setStatus(status);
                loadingLayout.showVisibility();
                loadingLayout.showLoading();
                goodsitems.clear();
                goodsAdapter.notifyDataSetChanged();
                page = 1;
                getgoodsdata();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Refresh restarts at page 1 with an empty list; load-more only advances page and keeps
        // the existing items, so its reply is appended.
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                goodsitems.clear();
                goodsAdapter.notifyDataSetChanged();
                page = 1;
                getgoodsdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getgoodsdata();
            }
        });
        // The adapter is built and attached before the first request, so parseJson has it to
        // notify when the reply arrives.
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setGoodsitems(goodsitems);
        listMygoods.setAdapter(goodsAdapter);
        loadingLayout.showVisibility();
        loadingLayout.showLoading();
        goodsitems.clear();
        getgoodsdata();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; the loadingLayout == null checks in getgoodsdata rely on this.
        ButterKnife.reset(this);
    }



    /**
     * Posts page, shop_id, a page size of 15, token and status. Both callbacks of the latest request
     * end the refresh and load-more states, whichever one started it; an earlier request's reply,
     * or any reply once onDestroyView has reset the views, is dropped.
     */
    private void getgoodsdata() {

        String shopGoodsUrl = "https://www.shop-api.example/index.php/api/Market_product/shopgoods";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page",page+"");
        parms.put("shop_id", MyApplication.get("shop_id"));
        parms.put("pagesize", "15");
        parms.put("token", "token");
        parms.put("status", status);
        // Incrementing before the post and capturing the value lets each callback compare itself
        // with the latest count. For example, switching tabs while the first tab's page 1 is
        // loading sends request 2, so reply 1 arrives with sent 1 against requests 2 and is
        // ignored.
        final int sent = ++requests;
        HttpHelper.getInstance().post(shopGoodsUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (sent != requests || loadingLayout == null)
                    return;
                loadingLayout.showGone();
                try {
                    tkRefresh.finishRefreshing();
                    tkRefresh.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJson(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (sent != requests || loadingLayout == null)
                    return;
                loadingLayout.showState();
                try {
                    tkRefresh.finishRefreshing();
                    tkRefresh.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1)
                    page--;
                DialogUtils.ShowCenter(context, " ", "网络错误");
            }
        });
    }

    /**
     * Treats error_code "0" as success; any other code toasts the server's reason and leaves the
     * list unchanged. pageTotal is compared with the current page: with pageTotal "3", page 3
     * turns load-more off while page 2 keeps it on. Items are appended, never replaced, so callers
     * must clear goodsitems whenever they start again from page 1. The empty view appears only
     * when the adapter still has no rows after the append.
     */
    private void parseJson(String jsonResult) {

        GoodsBean goodsBean = new Gson().fromJson(jsonResult, GoodsBean.class);
        if (goodsBean.error_code.equals("0")) {
            if (Integer.valueOf(goodsBean.result.pageTotal) <= page) {
                tkRefresh.setEnableLoadmore(false);
            } else {
                tkRefresh.setEnableLoadmore(true);
            }
            goodsitems.addAll(goodsBean.result.items);
            goodsAdapter.setGoodsitems(goodsitems);
            goodsAdapter.notifyDataSetChanged();
            if (goodsAdapter.getCount() == 0) {
                loadingLayout.showEmpty();
            }
        } else {
            ToastUtils.show(context, goodsBean.reason);
        }
    }
}
