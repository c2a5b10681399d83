/*
 * Binds the child views of one goods row to the fields of GoodsListAdapter.ViewHolder, and clears
 * those fields again. inject looks up each id under the source view and casts it to the field's
 * type. reset sets the same five fields back to null. The ViewHolder constructor reaches inject
 * through ButterKnife.inject(this, view), so every id here must exist in the layout that view was
 * inflated from.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class GoodsListAdapter$ViewHolder$$ViewInjector<T extends GoodsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id has no view, the finder fails with an error that carries
   * the description string, which names the field whose binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'");
    target.ivGoodsIcon = finder.castView(view, R.id.iv_goods_icon, "field 'ivGoodsIcon'");
    view = finder.findRequiredView(source, R.id.tv_order_goodsitem_message, "field 'tvOrderGoodsitemMessage'");
    target.tvOrderGoodsitemMessage = finder.castView(view, R.id.tv_order_goodsitem_message, "field 'tvOrderGoodsitemMessage'");
    view = finder.findRequiredView(source, R.id.tv_order_goodsitem_price, "field 'tvOrderGoodsitemPrice'");
    target.tvOrderGoodsitemPrice = finder.castView(view, R.id.tv_order_goodsitem_price, "field 'tvOrderGoodsitemPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_goodsitem_guige, "field 'tvOrderGoodsitemGuige'");
    target.tvOrderGoodsitemGuige = finder.castView(view, R.id.tv_order_goodsitem_guige, "field 'tvOrderGoodsitemGuige'");
    view = finder.findRequiredView(source, R.id.tv_order_goodsitem_count, "field 'tvOrderGoodsitemCount'");
    target.tvOrderGoodsitemCount = finder.castView(view, R.id.tv_order_goodsitem_count, "field 'tvOrderGoodsitemCount'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to one method must also be added
   * to the other.
   */
  @Override public void reset(T target) {
    target.ivGoodsIcon = null;
    target.tvOrderGoodsitemMessage = null;
    target.tvOrderGoodsitemPrice = null;
    target.tvOrderGoodsitemGuige = null;
    target.tvOrderGoodsitemCount = null;
  }
}
