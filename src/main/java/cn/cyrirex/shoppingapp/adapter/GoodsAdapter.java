/*
 * Shows a shop's goods as list rows and lets the seller put each item on sale, take it off sale,
 * or delete it. setStatus "0" makes every row offer putting on sale; any other value offers taking
 * off sale. getView fills each row from a GoodsItems entry and attaches click listeners that open
 * a MyDialog confirmation. Confirming calls Jia or Delate, which post to the shop API and, when
 * error_code is "0", remove that row from goodsitems and refresh the list. Both requests share one
 * progress HUD and the context last seen in getView.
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

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.GoodsBean;
import cn.cyrirex.shoppingapp.bean.LoginBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.MyDialog;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsAdapter extends BaseAdapter {
    private List<GoodsBean.GoodsResult.GoodsItems> goodsitems;

    private Context context;
    private SVProgressHUD mSVProgressHUD;
    private LoginBean loginBean;
    /**
     * Defaults to empty so that status.equals never meets null. An empty string behaves like any
     * value other than "0" and shows items as on sale.
     */
    private String status = "";

    /**
     * Keeps the caller's list, which Jia and Delate later shrink in place. No notification is sent
     * here.
     */
    public void setGoodsitems(List<GoodsBean.GoodsResult.GoodsItems> goodsitems) {
        this.goodsitems = goodsitems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return goodsitems == null ? 0 : goodsitems.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context is taken from the parent on each call, and the dialogs, toasts and HUD use
        // it later.
        context = parent.getContext();

        // The HUD is made once, so the one Jia and Delate show is the one their replies dismiss.
        // The login data is rebuilt on every getView call; Jia uses the one set most recently.
        if (mSVProgressHUD == null)
            mSVProgressHUD = new SVProgressHUD(context);
        // MyApplication.get("LoginBean") must hold LoginBean JSON that Gson can read, because Jia
        // later reads loginBean.result.user_id from it.
        loginBean = new Gson().fromJson(MyApplication.get("LoginBean"), LoginBean.class);

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shoppinglist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This entry and the position are final so the listeners below capture them. A recycled
        // row gets its listeners replaced on the next getView, so a click acts on the item the row
        // currently shows.
        final GoodsBean.GoodsResult.GoodsItems goodsItems = goodsitems.get(position);

        // Picasso loads nothing for a null or empty image URL; the placeholder replaces whatever
        // picture the recycled row showed.
        if (goodsItems.image != null && !goodsItems.image.equals("")) {
            Picasso.with(context).load(goodsItems.image).error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(holder.ivShoppinglistItem);
        } else {
            Picasso.with(context).cancelRequest(holder.ivShoppinglistItem);
            holder.ivShoppinglistItem.setImageResource(R.mipmap.img_placeholder_square);
        }
        // The price gets a yuan sign in front: for example, price "12.50" shows as "￥12.50".
        holder.tvPriceShoppinglistItem.setText("￥" + goodsItems.price);
        holder.tvTitleShoppinglistItem.setText(goodsItems.name);
        holder.tvSellnumShoppinglistItem.setText("已售：" + goodsItems.sell_num);
        holder.tvAddressShoppinglistItem.setText(goodsItems.type_id);
        holder.tvKucunShoppinglistItem.setText(goodsItems.num);
        // Both the status label and the action text depend on the adapter-wide status, so every
        // row in one list shows the same state. Jia is passed code 0 in this branch and 1 in the
        // else branch.
        if (status.equals("0")) {
            holder.tvStatusShoppinglistItem.setText("已下架");
            holder.tvJiaShoppinglistItem.setText("上架");
            holder.tvJiaShoppinglistItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jia runs only when the sure button is pressed. The dialog closes as soon as
                    // the request starts, while the HUD stays up until the reply arrives.
                    final MyDialog dialog = new MyDialog(context, 103, "确认上架", "");
                    dialog.setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Jia(goodsItems.product_sn, 0, position);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            holder.tvStatusShoppinglistItem.setText("销售中");
            holder.tvJiaShoppinglistItem.setText("下架");
            holder.tvJiaShoppinglistItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyDialog dialog = new MyDialog(context, 103, "确认下架", "");
                    dialog.setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Jia(goodsItems.product_sn, 1, position);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        // The delete action is offered whatever the status is.
        holder.tvDelateShoppinglistItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog dialog = new MyDialog(context, 103, "确认删除", "");
                dialog.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Delate(goodsItems.product_sn, position);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return convertView;
    }

    // code 0 means putting the item on sale, otherwise taking it off sale
    private void Jia(String product_sn, final int code, final int position) {
        // Sends token, product_sn and the logged-in user's id to the setPublic endpoint. The same
        // request goes out for both codes; code only chooses the success toast.
        String sureurl = "https://api.shopapp.example/index.php/api/Market_product/setPublic";

        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("product_sn", product_sn);
        // loginBean must already have been set by a getView call and must hold a result, or this
        // line throws before the HUD is shown.
        parms.put("user_id", loginBean.result.user_id);
        mSVProgressHUD.showWithStatus("请求中");
        HttpHelper.getInstance().post(sureurl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The HUD is dismissed before parsing, so it closes even when the parsing below
                // throws.
                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();

                try {
                    JSONObject object = new JSONObject(content);
                    // getString throws JSONException when error_code or result is absent. The
                    // catch below only prints it, so the list stays unchanged and no message is
                    // shown.
                    String error_code = object.getString("error_code");
                    String result = object.getString("result");

                    if ("0".equals(error_code)) {

                        // Removes the item by the position captured when the row was bound: for
                        // example, confirming on row 3 removes goodsitems.get(3).
                        // notifyDataSetChanged then redraws the list, so the following rows move
                        // up one place.
                        goodsitems.remove(position);
                        notifyDataSetChanged();

                        if (code == 0)
                            ToastUtils.show(context, "商品上架成功");
                        else
                            ToastUtils.show(context, "商品下架成功");
                    } else
                        ToastUtils.show(context, result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();

                // On a network or HTTP failure the HUD closes and error_msg is shown in a centred
                // dialog; the list is left unchanged.
                DialogUtils.ShowCenter(context, " ", error_msg);
            }
        });
    }

    /**
     * Deletes an item by product_sn for the shop_id stored in MyApplication. When error_code is
     * "0", it removes the row and refreshes the list the same way Jia does.
     */
    private void Delate(String product_sn, final int position) {
        String sureurl = "https://api.shopapp.example/index.php/api/Market_product/delete";

        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("product_sn", product_sn);
        parms.put("shop_id", MyApplication.get("shop_id"));
        mSVProgressHUD.showWithStatus("请求中");
        HttpHelper.getInstance().post(sureurl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(content);
                    String error_code = object.getString("error_code");
                    // The result value is unused, but if it is missing, getString throws, just as
                    // it does in Jia. On failure the toast shows reason instead.
                    object.getString("result");
                    String reason = object.getString("reason");
                    if ("0".equals(error_code)) {
                        goodsitems.remove(position);
                        notifyDataSetChanged();
                        ToastUtils.show(context, "商品删除成功");
                    } else
                        ToastUtils.show(context, reason);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                if (mSVProgressHUD.isShowing())
                    mSVProgressHUD.dismiss();

                DialogUtils.ShowCenter(context, " ", error_msg);
            }
        });
    }

    /**
     * Holds the nine row views filled by ButterKnife.inject. The holder stays in the row's tag
     * while the row is recycled.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_shoppinglist_item)
        ImageView ivShoppinglistItem;
        @InjectView(R.id.tv_title_shoppinglist_item)
        TextView tvTitleShoppinglistItem;
        @InjectView(R.id.tv_status_shoppinglist_item)
        TextView tvStatusShoppinglistItem;
        @InjectView(R.id.tv_address_shoppinglist_item)
        TextView tvAddressShoppinglistItem;
        @InjectView(R.id.tv_price_shoppinglist_item)
        TextView tvPriceShoppinglistItem;
        @InjectView(R.id.tv_kucun_shoppinglist_item)
        TextView tvKucunShoppinglistItem;
        @InjectView(R.id.tv_sellnum_shoppinglist_item)
        TextView tvSellnumShoppinglistItem;
        @InjectView(R.id.tv_jia_shoppinglist_item)
        TextView tvJiaShoppinglistItem;
        @InjectView(R.id.tv_delate_shoppinglist_item)
        TextView tvDelateShoppinglistItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
