/*
 * Binds the order screen's five views onto an OrderFragment and releases them again. inject looks
 * up each view by id in source and casts it to its field's type; reset sets the same five fields
 * back to null.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderFragment$$ViewInjector<T extends cn.cyrirex.shoppingapp.fragment.OrderFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the layout
   * has no view with that id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.list_shopping_order, "field 'listShoppingOrder'");
    target.listShoppingOrder = finder.castView(view, R.id.list_shopping_order, "field 'listShoppingOrder'");
    view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tkRefresh'");
    target.tkRefresh = finder.castView(view, R.id.tk_refresh, "field 'tkRefresh'");
  }

  /**
   * Runs through ButterKnife.reset in the fragment's onDestroyView, so later code sees null fields
   * instead of old views.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.loadingLayout = null;
    target.listShoppingOrder = null;
    target.tkRefresh = null;
  }
}
