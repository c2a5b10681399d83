package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.BankListBean;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists the banks to pick from, logo and name, in the order given. A null list shows as empty.
 */
public class BankListAdapter extends BaseAdapter {
    private List<BankListBean.BankResult> result;

    public void setResult(List<BankListBean.BankResult> result) {
        this.result = result;
    }

    @Override
    public int getCount() {
        return result == null ? 0 : result.size();
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_bank_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(result.get(position).logo, holder.ivBankLogo);
        holder.tvBankName.setText(result.get(position).bank_name);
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
