/*
 * Binds each withdrawal record to a row: the bank name with four_number in brackets, the creation
 * time, the amount after -￥, and a status text. Rows are recycled through a ViewHolder kept in the
 * view's tag, so lookups run once per inflated row.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.TixianBean;

import java.util.List;

/**
 * The withdrawals of one month, in the order given: card, time, amount and state
 * (status "1" 提现成功, "2" 提现失败, otherwise 处理中). A null list shows as empty.
 */
public class TixianjiluAdapter extends MyBaseAdapter<TixianBean.TixianResult.TixianItems.TixianItem> {
    public TixianjiluAdapter() {
        super(null, null);
    }

    /**
     * Swaps the list without notifying; call notifyDataSetChanged to redraw.
     */
    public void setItem(List<TixianBean.TixianResult.TixianItems.TixianItem> item) {
        datas = item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_tixianjilu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TixianBean.TixianResult.TixianItems.TixianItem record = datas.get(position);
        // For example bank_name "ABC" and four_number "1234" give 提现到ABC(1234).
        holder.tvBank.setText("提现到" + record.bank_name + "(" + record.four_number + ")");
        holder.tvTime.setText(record.create_time);
        // money is shown as stored after -￥, with no formatting.
        holder.tvMoney.setText("-￥" + record.money);
        // The checks run in order, and any other status, null included, falls through to 处理中.
        holder.tvStatus.setText("1".equals(record.status) ? "提现成功" : "2".equals(record.status) ? "提现失败" : "处理中");
        return convertView;
    }

    static class ViewHolder {
        TextView tvBank;
        TextView tvTime;
        TextView tvMoney;
        TextView tvStatus;

        ViewHolder(View view) {
            tvBank = view.findViewById(R.id.tv_tixian_bank);
            tvTime = view.findViewById(R.id.tv_tixian_time);
            tvMoney = view.findViewById(R.id.tv_tixian_money);
            tvStatus = view.findViewById(R.id.tv_tixian_status);
        }
    }
}
