/*
 * Binds the month label, total text and nested list of a TixianAdapter row to its ViewHolder, and
 * clears them in reset. Every lookup is required, so tixian_item must hold all three ids, the same
 * ones RecordAdapter rows use.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.MyListView;

public class TixianAdapter$ViewHolder$$ViewInjector<T extends TixianAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.list_jilu, "field 'listJilu'");
    target.listJilu = finder.castView(view, R.id.list_jilu, "field 'listJilu'");
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  @Override public void reset(T target) {
    target.tvMonth = null;
    target.tvTotalPrice = null;
    target.listJilu = null;
  }
}
