/*
 * Binds the four views of an evaluation goods row into an EvaluationGoodsListAdapter.ViewHolder:
 * an icon, the content text, the product name and a MyRatingBar. Each lookup uses
 * findRequiredView, which throws when the id is absent from the row, and castView converts the
 * view to the field's type.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.MyRatingBar;

public class EvaluationGoodsListAdapter$ViewHolder$$ViewInjector<T extends EvaluationGoodsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'");
    target.ivGoodsIcon = finder.castView(view, R.id.iv_goods_icon, "field 'ivGoodsIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rb_star'");
    target.rb_star = finder.castView(view, R.id.rb_star, "field 'rb_star'");
  }

  /**
   * Sets every field that inject bound back to null.
   */
  @Override public void reset(T target) {
    target.ivGoodsIcon = null;
    target.tv_content = null;
    target.tv_product_name = null;
    target.rb_star = null;
  }
}
