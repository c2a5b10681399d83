/*
 * Shows the goods of one order as list rows. The caller hands in the list through setMakprod.
 * getView inflates goodslist_item and binds it once through ViewHolder, and a recycled row takes
 * that holder back from its view tag. Each row shows the quantity, product name, price, spec text
 * and the product image loaded through the shared ImageLoader. ShoppingOrder_Adapter creates one
 * of these for every order row it binds.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.OrderBean;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单中的商品列表
 */
public class GoodsListAdapter extends BaseAdapter {
    /**
     * The list is kept as given and may be null, which getCount treats as empty.
     */
    private List<OrderBean.OrderResult.OrderItems.OrderMakprod> makprod;
    /**
     * Refreshed from the parent on every getView call.
     */
    private Context context;
    /**
     * Does not call notifyDataSetChanged, so set the list before attaching the adapter or notify
     * afterwards.
     */
    public void setMakprod(List<OrderBean.OrderResult.OrderItems.OrderMakprod> makprod) {
        this.makprod = makprod;
    }
    @Override
    public int getCount() {
        return makprod==null?0:makprod.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0; rows read makprod by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        ViewHolder holder;
        // Only a new row is inflated and bound. A recycled convertView already holds its
        // ViewHolder in the tag, so the view lookups run once per row view.
        if(convertView==null){
            convertView = View.inflate(context,R.layout.goodslist_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is written on each call, so a recycled row keeps nothing from its previous
        // position. For example, num 2 and price 9.9 show as "X2" and "￥9.9".
        holder.tvOrderGoodsitemCount.setText("X"+makprod.get(position).num);
        holder.tvOrderGoodsitemMessage.setText(makprod.get(position).product_name);
        holder.tvOrderGoodsitemPrice.setText("￥"+makprod.get(position).price);
        holder.tvOrderGoodsitemGuige.setText(makprod.get(position).attrvaluename);
        ImageLoader.getInstance().displayImage(makprod.get(position).product_image, holder.ivGoodsIcon);

        return convertView;
    }
    /**
     * Holds the five row views so they are looked up only when the row is first inflated.
     */
    static class ViewHolder{
        @InjectView(R.id.iv_goods_icon)
        ImageView ivGoodsIcon;
        @InjectView(R.id.tv_order_goodsitem_message)
        TextView tvOrderGoodsitemMessage;
        @InjectView(R.id.tv_order_goodsitem_price)
        TextView tvOrderGoodsitemPrice;
        @InjectView(R.id.tv_order_goodsitem_guige)
        TextView tvOrderGoodsitemGuige;
        @InjectView(R.id.tv_order_goodsitem_count)
        TextView tvOrderGoodsitemCount;

        /**
         * Fills the annotated fields from the row view through the matching ViewInjector.
         */
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
