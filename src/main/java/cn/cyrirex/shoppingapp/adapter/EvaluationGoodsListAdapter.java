/*
 * Supplies list rows for evaluated products, showing each Evaluation_Item.Product's review text,
 * name, star rating and image. setMakprod swaps in the list that getCount and getView read.
 * getView inflates evaluation_goodslist_item only when no recycled view is given, and otherwise
 * reuses the ViewHolder kept in the view's tag.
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
import cn.cyrirex.shoppingapp.bean.Evaluation_Item;
import cn.cyrirex.shoppingapp.view.MyRatingBar;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class EvaluationGoodsListAdapter extends BaseAdapter {
    private List<Evaluation_Item.Product> makprod;
    private Context context;

    public void setMakprod(List<Evaluation_Item.Product> makprod) {
        this.makprod = makprod;
    }

    @Override
    public int getCount() {
        return makprod == null ? 0 : makprod.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a list to have been set, and position must be below
        // getCount.
        return makprod.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.evaluation_goodslist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_content.setText(makprod.get(position).content);
        holder.tv_product_name.setText(makprod.get(position).name);
        // qualitystar arrives as a string and is parsed to a float: for example, "4.5" gives 4.5
        // stars. A null or non-numeric value makes Float.parseFloat throw, so the field must hold
        // a number.
        holder.rb_star.setStarMark(Float.parseFloat(makprod.get(position).qualitystar));
        ImageLoader.getInstance().displayImage(makprod.get(position).image, holder.ivGoodsIcon);


        return convertView;
    }


    /**
     * Holds the row's views, which ButterKnife.inject fills when the holder is created.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_goods_icon)
        ImageView ivGoodsIcon;
        @InjectView(R.id.tv_content)
        TextView tv_content;
        @InjectView(R.id.tv_product_name)
        TextView tv_product_name;
        @InjectView(R.id.rb_star)
        MyRatingBar rb_star;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
