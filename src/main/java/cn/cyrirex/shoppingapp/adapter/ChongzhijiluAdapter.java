/*
 * Binds each recharge record to a row: the payment type name followed by 充值, the start time, the
 * fee after +￥, and a status text. Rows are recycled through a ViewHolder kept in the view's tag,
 * so lookups run once per inflated row.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.RecordBean;

import java.util.List;

/**
 * The recharges of one month: payment way, time, amount and state (pay_status "1" 充值成功,
 * otherwise 未支付). A null list shows as empty.
 */
public class ChongzhijiluAdapter extends MyBaseAdapter<RecordBean.RecordResult.RecordItems.RecordItem> {
    public ChongzhijiluAdapter() {
        super(null, null);
    }

    /**
     * Swaps the list without notifying; call notifyDataSetChanged afterwards to redraw.
     */
    public void setItem(List<RecordBean.RecordResult.RecordItems.RecordItem> item) {
        datas = item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated; a reused row keeps the holder it was given then.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_chongzhijilu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordBean.RecordResult.RecordItems.RecordItem record = datas.get(position);
        holder.tvType.setText(record.pay_type_name + "充值");
        holder.tvTime.setText(record.time_start);
        // total_fee is shown as stored, so "50.00" becomes +￥50.00; no formatting is applied.
        holder.tvMoney.setText("+￥" + record.total_fee);
        // Any pay_status other than "1", null included, reads 未支付.
        holder.tvStatus.setText("1".equals(record.pay_status) ? "充值成功" : "未支付");
        return convertView;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvMoney;
        TextView tvStatus;

        ViewHolder(View view) {
            tvType = view.findViewById(R.id.tv_chongzhi_type);
            tvTime = view.findViewById(R.id.tv_chongzhi_time);
            tvMoney = view.findViewById(R.id.tv_chongzhi_money);
            tvStatus = view.findViewById(R.id.tv_chongzhi_status);
        }
    }
}
