/*
 * Fills list rows from BandBean.BandResult entries, showing each one's bank logo, bank name and a
 * masked card number. The list is handed in through setBandresult and read directly by getCount
 * and getView. getView inflates band_list_item only when no recycled view is given. It keeps a
 * ViewHolder in the view's tag, so later calls skip the view lookups.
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
import cn.cyrirex.shoppingapp.bean.BandBean;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class BandAdapter extends BaseAdapter {
    private List<BandBean.BandResult> bandresult;
    private Context context;

    /**
     * Stores the caller's list as is and sends no notification, so after replacing it the caller
     * must call notifyDataSetChanged itself.
     */
    public void setBandresult(List<BandBean.BandResult> bandresult) {
        this.bandresult = bandresult;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any list is set.
        return bandresult == null ? 0 : bandresult.size();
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
            // The layout is inflated without a parent, and the new holder is stored in the tag so
            // a recycled row can be reused without looking its views up again.
            convertView = View.inflate(context, R.layout.band_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //开户银行图片
        ImageLoader.getInstance().displayImage(bandresult.get(position).log,holder.ivBandImage);

        //开户银行
        holder.tvBandName.setText(bandresult.get(position).bank);

        //银行卡号
        if(bandresult.get(position).cardnum.length()>=4) {
            // Only the last four characters are kept: for example, cardnum "6222020200001234"
            // shows as "****  ****  ****  1234". For a card number shorter than four characters,
            // the text view is left as it was.
            holder.tvBandCardnum.setText("****  ****  ****  "
                    + bandresult.get(position).cardnum.substring(
                    bandresult.get(position).cardnum.length() - 4, bandresult.get(
                            position).cardnum.length()));
        }

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife.inject fills from the annotated ids when the holder
     * is built.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_band_image)
        ImageView ivBandImage;
        @InjectView(R.id.tv_band_name)
        TextView tvBandName;
        @InjectView(R.id.tv_band_unpinless)
        TextView tvBandUnpinless;
        @InjectView(R.id.tv_band_statue)
        TextView tvBandStatue;
        @InjectView(R.id.tv_band_cardnum)
        TextView tvBandCardnum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
