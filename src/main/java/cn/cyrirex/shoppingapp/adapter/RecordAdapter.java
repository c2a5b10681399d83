/*
 * Lists top-up records grouped by month. Each row is inflated from tixian_item and shows the month
 * and that month's total. It also hosts a nested MyListView whose ChongzhijiluAdapter lists the
 * month's individual entries. Rows are bound once through ViewHolder and reused through the view
 * tag.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.RecordBean;
import cn.cyrirex.shoppingapp.view.MyListView;

import java.util.List;

/**
 * 充值记录
 */
public class RecordAdapter extends BaseAdapter {
    /**
     * One entry per month group. Null counts as empty.
     */
    private List<RecordBean.RecordResult.RecordItems> senditems;
    private Context context;
    private int type;
    public void setType(int type) {
        this.type = type;
    }
    /**
     * Does not notify the list view; call this before attaching the adapter or notify afterwards.
     */
    public void setSenditems(List<RecordBean.RecordResult.RecordItems> senditems) {
        this.senditems = senditems;
    }
    @Override
    public int getCount() {
        return senditems==null?0:senditems.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        // The parent's context is used to inflate rows.
        context = parent.getContext();
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row reuses the holder stored in its
        // tag.
        if (view == null) {
            view = View.inflate(context,R.layout.tixian_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // For money 50 the text reads "充值：￥50".
        holder.tvTotalPrice.setText("充值："+"￥"+senditems.get(position).money);
        holder.tvMonth.setText(senditems.get(position).y_m);

        // A new inner adapter is made on every bind, so a recycled row shows the current month's
        // entries and not those of the position it held before.
        ChongzhijiluAdapter adapter = new ChongzhijiluAdapter();
        adapter.setItem(senditems.get(position).item);
        holder.listJilu.setAdapter(adapter);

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
