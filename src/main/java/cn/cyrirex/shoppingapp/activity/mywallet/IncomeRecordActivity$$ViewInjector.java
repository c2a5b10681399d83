/*
 * Binds the five view fields of an IncomeRecordActivity from its inflated layout by resource id,
 * and clears them again. inject looks up each id with findRequiredView, which fails with the
 * quoted field description if the view is absent, then casts it to the field's declared type.
 * reset nulls the same five fields so the activity stops holding the views.
 */
package cn.cyrirex.shoppingapp.activity.mywallet;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class IncomeRecordActivity$$ViewInjector<T extends IncomeRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is used only in the error message when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
    target.lvRecord = finder.castView(view, R.id.lv_record, "field 'lvRecord'");
    view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tk_refresh'");
    target.tk_refresh = finder.castView(view, R.id.tk_refresh, "field 'tk_refresh'");
    view = finder.findRequiredView(source, R.id.loading_layout_shopping_search, "field 'loadingLayoutShoppingSearch'");
    target.loadingLayoutShoppingSearch = finder.castView(view, R.id.loading_layout_shopping_search, "field 'loadingLayoutShoppingSearch'");
  }

  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.lvRecord = null;
    target.tk_refresh = null;
    target.loadingLayoutShoppingSearch = null;
  }
}
