/*
 * Binds the nine views of a shopping list row into a GoodsAdapter.ViewHolder: one image and the
 * eight text views that the adapter fills or listens on. ButterKnife passes a finder and the row
 * view to inject. Each field is located by its resource id and cast to its declared type, and
 * reset sets all nine back to null.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class GoodsAdapter$ViewHolder$$ViewInjector<T extends GoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws when its id is missing from the row layout, naming the field in
   * the message. So a successful inject leaves no field null, and the order of the lookups has no
   * effect on the result.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shoppinglist_item, "field 'ivShoppinglistItem'");
    target.ivShoppinglistItem = finder.castView(view, R.id.iv_shoppinglist_item, "field 'ivShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_title_shoppinglist_item, "field 'tvTitleShoppinglistItem'");
    target.tvTitleShoppinglistItem = finder.castView(view, R.id.tv_title_shoppinglist_item, "field 'tvTitleShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_status_shoppinglist_item, "field 'tvStatusShoppinglistItem'");
    target.tvStatusShoppinglistItem = finder.castView(view, R.id.tv_status_shoppinglist_item, "field 'tvStatusShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_address_shoppinglist_item, "field 'tvAddressShoppinglistItem'");
    target.tvAddressShoppinglistItem = finder.castView(view, R.id.tv_address_shoppinglist_item, "field 'tvAddressShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_price_shoppinglist_item, "field 'tvPriceShoppinglistItem'");
    target.tvPriceShoppinglistItem = finder.castView(view, R.id.tv_price_shoppinglist_item, "field 'tvPriceShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_kucun_shoppinglist_item, "field 'tvKucunShoppinglistItem'");
    target.tvKucunShoppinglistItem = finder.castView(view, R.id.tv_kucun_shoppinglist_item, "field 'tvKucunShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_sellnum_shoppinglist_item, "field 'tvSellnumShoppinglistItem'");
    target.tvSellnumShoppinglistItem = finder.castView(view, R.id.tv_sellnum_shoppinglist_item, "field 'tvSellnumShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_jia_shoppinglist_item, "field 'tvJiaShoppinglistItem'");
    target.tvJiaShoppinglistItem = finder.castView(view, R.id.tv_jia_shoppinglist_item, "field 'tvJiaShoppinglistItem'");
    view = finder.findRequiredView(source, R.id.tv_delate_shoppinglist_item, "field 'tvDelateShoppinglistItem'");
    target.tvDelateShoppinglistItem = finder.castView(view, R.id.tv_delate_shoppinglist_item, "field 'tvDelateShoppinglistItem'");
  }

  /**
   * Clears exactly the fields that inject set, so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.ivShoppinglistItem = null;
    target.tvTitleShoppinglistItem = null;
    target.tvStatusShoppinglistItem = null;
    target.tvAddressShoppinglistItem = null;
    target.tvPriceShoppinglistItem = null;
    target.tvKucunShoppinglistItem = null;
    target.tvSellnumShoppinglistItem = null;
    target.tvJiaShoppinglistItem = null;
    target.tvDelateShoppinglistItem = null;
  }
}
