/*
 * Binds each bank entry to a row showing its logo, loaded from its URL through the image loader,
 * and its name. Rows are recycled through a ViewHolder stored as the view's tag, so findViewById
 * runs once per inflated row.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.BankListBean;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists the banks to pick from, logo and name, in the order given. A null list shows as empty.
 */
public class BankListAdapter extends MyBaseAdapter<BankListBean.BankResult> {
    public BankListAdapter() {
        super(null, null);
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged for
     * the list to redraw.
     */
    public void setResult(List<BankListBean.BankResult> result) {
        datas = result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_bank_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(datas.get(position).logo, holder.ivBankLogo);
        holder.tvBankName.setText(datas.get(position).bank_name);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivBankLogo;
        TextView tvBankName;

        ViewHolder(View view) {
            ivBankLogo = view.findViewById(R.id.iv_bank_logo);
            tvBankName = view.findViewById(R.id.tv_bank_name);
        }
    }
}
