/*
 * Shows the user's orders, one row per order. Each row has the order number, a status label,
 * totals, a nested list of its goods and two actions. Row views are inflated once and bound
 * through ViewHolder. Every bind refreshes the texts, gives the nested MyListView a new
 * GoodsListAdapter and attaches new click listeners that capture the row's position. The detail
 * action passes the whole order to OrderdetailActivity in a bundle. The contact action opens the
 * phone dialer with the consignee's number.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.activity.OrderdetailActivity;
import cn.cyrirex.shoppingapp.bean.OrderBean;
import cn.cyrirex.shoppingapp.view.MyListView;

import java.util.List;

/**
 * 订单listview的展示view
 */
public class ShoppingOrder_Adapter extends BaseAdapter {
    /**
     * May be null, which getCount treats as empty. Click listeners read it again at click time by
     * the captured position.
     */
    private List<OrderBean.OrderResult.OrderItems> orderitems;
    /**
     * Taken from the parent on each bind. The detail click casts it to Activity, so the list must
     * sit in an Activity's view tree.
     */
    private Context context;

    /**
     * Does not notify the list view; set the list before attaching the adapter or notify
     * afterwards.
     */
    public void setOrderitems(List<OrderBean.OrderResult.OrderItems> orderitems) {
        this.orderitems = orderitems;
    }

    @Override
    public int getCount() {
        return orderitems == null ? 0 : orderitems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * position is final so the anonymous listeners below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            // Only a new row is inflated and bound; a recycled row reuses the holder in its tag.
            convertView = View.inflate(context, R.layout.order_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvMyorderName.setText("订单号：" + orderitems.get(position).order_sn);
        holder.tvMyorderTotalnum.setText(orderitems.get(position).product_count);
        // For total 120 the text reads "￥120".
        holder.tvMyorderTotalmoney.setText("￥" + orderitems.get(position).total);

        // A new goods adapter is made per bind, so a recycled row never shows the previous order's
        // goods.
        GoodsListAdapter goodsAdapter = new GoodsListAdapter();
        goodsAdapter.setMakprod(orderitems.get(position).makprod);
        holder.listMyorderGoods.setAdapter(goodsAdapter);

        //订单状态选择
        if (orderitems.get(position).status.equals("0")) {
            // The status chain compares strings. "0", "1" and "2" map to awaiting payment,
            // awaiting shipment and awaiting receipt. "3" splits on evaluateStatus into unrated
            // for "0" and rated otherwise. "4" means closed. Any other code leaves the label
            // unchanged.
            holder.tvMyorderState.setText("待付款");
        } else if (orderitems.get(position).status.equals("1")) {
            holder.tvMyorderState.setText("待发货");
        } else if (orderitems.get(position).status.equals("2")) {
            holder.tvMyorderState.setText("待收货");
        } else if (orderitems.get(position).status.equals("3")) {
            if (orderitems.get(position).evaluateStatus.equals("0")) {
                holder.tvMyorderState.setText("未评价");
            } else {
                holder.tvMyorderState.setText("已评价");
            }
        } else if (orderitems.get(position).status.equals("4")) {
            holder.tvMyorderState.setText("交易关闭");
        }


        // Both listeners are replaced on every bind, so on a recycled row a click acts on the
        // row's current position.
        holder.tvOrderlistXiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The order object goes into the bundle as a Serializable under the key
                // "orderitems".
                bundle.putSerializable("orderitems", orderitems.get(position));
                MyApplication.openActivityForResult((Activity) context, OrderdetailActivity.class, bundle, 0);
            }
        });
        holder.tvOrderlistLianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // For a consignee number N the data URI is "tel:N".
                Uri data = Uri.parse("tel:" + orderitems.get(position).consignee_mobile);
                intent.setData(data);
                context.startActivity(intent);
            }
        });

        return convertView;
    }




    /**
     * Caches the seven row views between binds.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_myorder_name)
        TextView tvMyorderName;
        @InjectView(R.id.tv_myorder_state)
        TextView tvMyorderState;
        @InjectView(R.id.list_myorder_goods)
        MyListView listMyorderGoods;
        @InjectView(R.id.tv_myorder_totalnum)
        TextView tvMyorderTotalnum;
        @InjectView(R.id.tv_myorder_totalmoney)
        TextView tvMyorderTotalmoney;
        @InjectView(R.id.tv_orderlist_lianxi)
        TextView tvOrderlistLianxi;
        @InjectView(R.id.tv_orderlist_xiangqing)
        TextView tvOrderlistXiangqing;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
