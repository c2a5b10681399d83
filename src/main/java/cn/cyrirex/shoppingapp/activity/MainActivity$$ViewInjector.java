/*
 * Fills and clears five view fields of a MainActivity, or of a subclass, for ButterKnife. inject
 * looks each view up by resource id in source through the Finder, which requires it to be present,
 * then casts it to the field's type; reset sets the same five fields back to null. The quoted
 * field name goes with each lookup for use in error messages.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are filled one at a time, so a lookup that fails leaves the fields before it already
   * set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_shopping_order, "field 'rbShoppingOrder'");
    target.rbShoppingOrder = finder.castView(view, R.id.rb_shopping_order, "field 'rbShoppingOrder'");
    view = finder.findRequiredView(source, R.id.rb_shopping_me, "field 'rbShoppingMe'");
    target.rbShoppingMe = finder.castView(view, R.id.rb_shopping_me, "field 'rbShoppingMe'");
    view = finder.findRequiredView(source, R.id.fragment_shopping, "field 'fragmentShopping'");
    target.fragmentShopping = finder.castView(view, R.id.fragment_shopping, "field 'fragmentShopping'");
    view = finder.findRequiredView(source, R.id.rb_shopping_goods, "field 'rbShoppingGoods'");
    target.rbShoppingGoods = finder.castView(view, R.id.rb_shopping_goods, "field 'rbShoppingGoods'");
    view = finder.findRequiredView(source, R.id.rb_msg, "field 'rb_msg'");
    target.rb_msg = finder.castView(view, R.id.rb_msg, "field 'rb_msg'");
  }

  @Override public void reset(T target) {
    target.rbShoppingOrder = null;
    target.rbShoppingMe = null;
    target.fragmentShopping = null;
    target.rbShoppingGoods = null;
    target.rb_msg = null;
  }
}
