/*
 * Binds and clears the two views of a DeliveryTypeAdapter row holder: inject finds each required
 * view by id in the row and casts it into the holder field, failing with the quoted field name if
 * it is missing, and reset sets both fields back to null.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class DeliveryTypeAdapter$ViewHolder$$ViewInjector<T extends cn.cyrirex.shoppingapp.adapter.DeliveryTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check_status, "field 'iv_check_status'");
    target.iv_check_status = finder.castView(view, R.id.iv_check_status, "field 'iv_check_status'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tv_delivery_name'");
    target.tv_delivery_name = finder.castView(view, R.id.tv_delivery_name, "field 'tv_delivery_name'");
  }

  @Override public void reset(T target) {
    target.iv_check_status = null;
    target.tv_delivery_name = null;
  }
}
