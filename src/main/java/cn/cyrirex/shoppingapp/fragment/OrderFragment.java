/*
 * Shows a paged list of the current shop's orders, fetched by POST from an order-list service and
 * appended into one list that backs the adapter. onCreateView binds the views, ties
 * pull-to-refresh and load-more to the page counter and starts the first load. getdata sends the
 * current page; on reply it stops both refresh indicators, turns load-more on or off from the
 * total page count and appends the items. A refresh, or a result with request code 0, first resets
 * page to 1 and empties the list, so the first page is not added after old rows.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import cn.cyrirex.shoppingapp.adapter.ShoppingOrder_Adapter;
import cn.cyrirex.shoppingapp.base.BaseFragment;
import cn.cyrirex.shoppingapp.bean.OrderBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:订单页面
 */

public class OrderFragment extends BaseFragment implements View.OnClickListener{


    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @InjectView(R.id.list_shopping_order)
    ListView listShoppingOrder;
    @InjectView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;


    /**
     * Paging counter: it starts at 1, goes back to 1 on pull-to-refresh and on a result with
     * request code 0, goes up by one on each load-more and back down when that load-more fails.
     */
    private int page = 1;

    private ShoppingOrder_Adapter shoppingOrder_adapter;


    /**
     * Handed to the adapter with setOrderitems; every successful load appends to this list and
     * hands it over again.
     */
    List<OrderBean.OrderResult.OrderItems> orderitems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_order,container,false);
        view.setFitsSystemWindows(true);
        // Must run before any use of the view fields below, since it fills them from the inflated
        // view.
        ButterKnife.inject(this,view);
        ivBaseBack.setVisibility(View.GONE);
        tvBaseTitle.setText("订单列表");

        shoppingOrder_adapter=new ShoppingOrder_Adapter();
        shoppingOrder_adapter.setOrderitems(orderitems);
        listShoppingOrder.setAdapter(shoppingOrder_adapter);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset and clear before requesting, so the reply for page 1 starts a fresh list.
                page = 1;
                orderitems.clear();
                shoppingOrder_adapter.notifyDataSetChanged();
                getdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request so getdata asks for the next page; onFailure moves
                // it back if the request fails.
                page++;
                getdata();
            }
        });
        // The loading state stays up until the first reply hides it or switches to the error
        // state.
        loadingLayout.showLoading();
        getdata();
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 reloads from page 1 exactly as a pull-to-refresh does.
        if (requestCode==0){
            page=1;
            orderitems.clear();
            shoppingOrder_adapter.notifyDataSetChanged();
            getdata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields; the response handlers check loadingLayout for null and return
        // early after this.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {

    }

    private void getdata() {
        String orderListUrl= "https://api.shop.example/index.php/api/market_order/orderlist";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("shop_id", MyApplication.get("shop_id"));
        parms.put("token", "token");
        // Sent as a decimal string, page 3 becomes "3", with 15 rows asked per page.
        parms.put("page",""+page);
        parms.put("pagesize","15");
        parms.put("jpush_id", JPushInterface.getRegistrationID(context));
        Log.e("登录页面 : 页面跳转", "=====================" + JPushInterface.getRegistrationID(context).toString());
        HttpHelper.getInstance().post(orderListUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // A reply that comes after onDestroyView finds no views to update.
                if (loadingLayout == null)
                    return;
                loadingLayout.showGone();
                tkRefresh.finishRefreshing();
                tkRefresh.finishLoadmore();
                OrderBean  orderBean = new Gson().fromJson(response, OrderBean.class);
                if (orderBean.error_code.equals("0")){
                    // With pageTotal "3": on page 3 load-more is turned off; on page 2 it stays on
                    // for one more page.
                    if (Integer.valueOf(orderBean.result.pageTotal)<=page){
                        tkRefresh.setEnableLoadmore(false);
                    }else {
                        tkRefresh.setEnableLoadmore(true);
                    }
                    orderitems.addAll(orderBean.result.items);
                    shoppingOrder_adapter.setOrderitems(orderitems);
                    shoppingOrder_adapter.notifyDataSetChanged();

                    // Checks the adapter's row count after appending, so the empty state appears
                    // only when no rows at all have loaded.
                    if (shoppingOrder_adapter.getCount()==0)
                        loadingLayout.showEmpty();

                }else {
                    // A non-zero error code shows the server's reason and leaves the list as it
                    // was.
                    ToastUtils.show(context,orderBean.reason);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (loadingLayout == null)
                    return;
                loadingLayout.showState();
                tkRefresh.finishRefreshing();
                tkRefresh.finishLoadmore();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1)
                    page--;
                DialogUtils.ShowCenter(context," ","网络错误");
            }
        });


    }

}
