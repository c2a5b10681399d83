/*
 * Adapts a list of shipping options to rows that show each option's name and a selected or
 * unselected check image. The caller sets the list and marks one option with setStatus; neither
 * method notifies the view, so the caller must call notifyDataSetChanged for rows to redraw.
 * getView reads each item's status flag to choose the image.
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
import cn.cyrirex.shoppingapp.bean.ShippingResult;

import java.util.List;

public class DeliveryTypeAdapter extends BaseAdapter {


    private Context context;

    private List<ShippingResult.ShippingItem> shippings;

    public void setShippingList(List<ShippingResult.ShippingItem> shippings) {
        this.shippings = shippings;
    }

    /**
     * Leaves the given position as the only selected option; a position outside the list clears
     * every flag. The list must already be set, because it is iterated directly.
     */
    public void setStatus(int postion){
        for(int i =0;i<shippings.size();i++){
            ShippingResult.ShippingItem shippingItem = shippings.get(i);
            if(i==postion){
                shippingItem.status=true;
            }else{
                shippingItem.status=false;
            }
        }
    }

    @Override
    public int getCount() {
        // A list that is not yet set yields no rows instead of failing.
        return shippings == null ? 0 : shippings.size();
    }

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
        context=parent.getContext();
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; the holder kept in the tag
        // saves looking the views up again.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.item_delivery_list,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        holder.tv_delivery_name.setText(shippings.get(position).logistics_name);

        // Both branches set an image, so a recycled row never keeps the check mark of the option
        // it showed before.
        if(shippings.get(position).status){
            holder.iv_check_status.setImageResource(R.mipmap.tt_xuanze_lvse);
        }else{
            holder.iv_check_status.setImageResource(R.mipmap.tt_weixuanze);
        }

        return convertView;
    }

   static class ViewHolder{
        @InjectView(R.id.tv_delivery_name)
        TextView tv_delivery_name;
        @InjectView(R.id.iv_check_status)
        ImageView iv_check_status;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
