/*
 * Lists withdrawals grouped by month. Each row shows the month and that month's withdrawal total.
 * A nested MyListView with a TixianjiluAdapter lists the month's entries. Tapping an entry opens
 * TixianstateActivity with that entry's tid. Rows are inflated from tixian_item once and reused
 * through the holder in the view tag.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.activity.TixianstateActivity;
import cn.cyrirex.shoppingapp.bean.TixianBean;
import cn.cyrirex.shoppingapp.view.MyListView;

import java.util.List;

/**
 * 提现
 */
public class TixianAdapter extends BaseAdapter {
    /**
     * One entry per month group, each with its own item list. Null counts as empty.
     */
    private List<TixianBean.TixianResult.TixianItems> myitems;
    private Context context;
    /**
     * Does not notify the list view; set the list before attaching the adapter or notify
     * afterwards.
     */
    public void setMyitems(List<TixianBean.TixianResult.TixianItems> myitems) {
        this.myitems = myitems;
    }
    @Override
    public int getCount() {
        return myitems==null?0:myitems.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * position is final so the item click listener can capture it.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        context = parent.getContext();
            ViewHolder holder;
            // Only a new row is inflated and bound; a recycled row reuses the holder in its tag.
            if (view == null) {
                view = View.inflate(context,R.layout.tixian_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // For money 200 the text reads "提现：￥200".
            holder.tvTotalPrice.setText("提现："+"￥"+ myitems.get(position).money);
            holder.tvMonth.setText(myitems.get(position).y_m);

            // A new inner adapter is made per bind, so a recycled row shows only the current
            // month's entries.
            TixianjiluAdapter adapter = new TixianjiluAdapter();
            adapter.setItem(myitems.get(position).item);
            holder.listJilu.setAdapter(adapter);

         // The listener is replaced on each bind. The outer position picks the month and the inner
         // index i picks the entry. Tapping the third entry under the second month sends
         // myitems.get(1).item.get(2).tid.
         holder.listJilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                 Intent intent = new Intent(context, TixianstateActivity.class);
                 // Passed under the extra key "tid".
                 intent.putExtra("tid", myitems.get(position).item.get(i).tid);
                 context.startActivity(intent);
             }
         });
        return view;
    }

    /**
     * Caches the three row views between binds.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_month)
        TextView tvMonth;
        @InjectView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @InjectView(R.id.list_jilu)
        MyListView listJilu;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
