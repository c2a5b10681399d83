/*
 * Adapts the accumulated income records to rows showing amount, time and status, with a month
 * header above the first record of each month. Whether a header appears depends on the isFirst
 * flag, which the activity sets before it hands over its list. setList keeps a reference to the
 * caller's list rather than a copy, so records the caller appends appear once the adapter is
 * notified.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.IncomeRecordBean;

import java.util.List;

public class IncomeRecordAdapter extends BaseAdapter {
    private Context context;
    private List<IncomeRecordBean.IncomeRecordItems.IncomeRecord> incomeList;

    public void setList(List<IncomeRecordBean.IncomeRecordItems.IncomeRecord> incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public int getCount() {
        // A list that is not yet set yields no rows.
        return incomeList == null ? 0 : incomeList.size();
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
        context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.income_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncomeRecordBean.IncomeRecordItems.IncomeRecord incomeRecord = incomeList.get(position);
        // Rows are recycled, so visibility is set on both branches; an isFirst value other than
        // "0" or "1" leaves the header as the recycled view last had it.
        if (incomeRecord.isFirst.equals("0")) {
            holder.ll_title.setVisibility(View.GONE);
        } else if (incomeRecord.isFirst.equals("1")) {
            holder.ll_title.setVisibility(View.VISIBLE);
            holder.tvMonth.setText(incomeRecord.y_m);
            // The header total shows the money field of the month's first record.
            holder.tvTotalPrice.setText("收益：￥" + incomeRecord.money);
        }
        // The change amount is always prefixed with a plus sign, whatever its value.
        holder.tv_income_money.setText("￥ +" + incomeRecord.change_money);
        holder.tv_income_time.setText(incomeRecord.create_time);
        holder.tv_income_status.setText(incomeRecord.pay_status);


        return convertView;
    }


    static class ViewHolder {

        @InjectView(R.id.ll_title)
        LinearLayout ll_title;
        @InjectView(R.id.tv_month)
        TextView tvMonth;
        @InjectView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @InjectView(R.id.tv_income_res)
        TextView tv_income_res;
        @InjectView(R.id.tv_income_time)
        TextView tv_income_time;
        @InjectView(R.id.tv_income_money)
        TextView tv_income_money;
        @InjectView(R.id.tv_income_status)
        TextView tv_income_status;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
