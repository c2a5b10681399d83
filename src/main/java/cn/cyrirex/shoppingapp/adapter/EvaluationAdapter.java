/*
 * Binds each evaluation to a row: buyer name, creation time, order number, two star bars parsed
 * from the shipping and service star strings, and a nested list of the evaluated products. Rows
 * are recycled through a ViewHolder kept in the view's tag, but the nested list gets a fresh
 * EvaluationGoodsListAdapter on every bind, so its product rows always match the current item.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.Evaluation_Item;
import cn.cyrirex.shoppingapp.view.MyListView;
import cn.cyrirex.shoppingapp.view.MyRatingBar;

import java.util.List;

/**
 * Lists the evaluations: the buyer, time, order, the shipping and service stars, and the rated
 * products below them. A null list shows as empty.
 */
public class EvaluationAdapter extends MyBaseAdapter<Evaluation_Item> {
    public EvaluationAdapter() {
        super(null, null);
    }

    /**
     * Replaces the list without notifying the view; call notifyDataSetChanged to redraw.
     */
    public void setDatas(List<Evaluation_Item> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Evaluation_Item item = datas.get(position);
        holder.tvName.setText(item.user_name);
        holder.tvTime.setText(item.create_time);
        // order_sn follows the label 订单号：; a null order number shows as "null".
        holder.tvOrder.setText("订单号：" + item.order_sn);
        // The stars must be numeric strings such as "4.5".
        holder.rbShipping.setStarMark(Float.parseFloat(item.shippingstar));
        // parseFloat throws NullPointerException for a null servestar and NumberFormatException
        // for text such as "abc", and either stops the row from drawing.
        holder.rbServe.setStarMark(Float.parseFloat(item.servestar));
        // A new adapter on each bind, so a recycled row never keeps the previous evaluation's
        // products.
        EvaluationGoodsListAdapter goods = new EvaluationGoodsListAdapter();
        goods.setMakprod(item.product);
        holder.listGoods.setAdapter(goods);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvOrder;
        MyRatingBar rbShipping;
        MyRatingBar rbServe;
        MyListView listGoods;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_evaluation_name);
            tvTime = view.findViewById(R.id.tv_evaluation_time);
            tvOrder = view.findViewById(R.id.tv_evaluation_order);
            rbShipping = view.findViewById(R.id.rb_shipping_star);
            rbServe = view.findViewById(R.id.rb_serve_star);
            listGoods = view.findViewById(R.id.list_evaluation_goods);
        }
    }
}
