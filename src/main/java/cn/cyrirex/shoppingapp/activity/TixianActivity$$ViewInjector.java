/*
 * Binds five views of a TixianActivity: back icon, title, loading overlay, record list and the
 * TwinklingRefreshLayout. Each one is fetched by id through the finder as a required view, so a
 * layout that lacks one fails during inject with the field named in the message. It is then cast
 * to the field's declared type. reset nulls the same five fields, so the two methods need to be
 * kept to the same field list.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class TixianActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.TixianActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.loadinglayout, "field 'loadinglayout'");
    target.loadinglayout = finder.castView(view, R.id.loadinglayout, "field 'loadinglayout'");
    view = finder.findRequiredView(source, R.id.jilu_list, "field 'jiluList'");
    target.jiluList = finder.castView(view, R.id.jilu_list, "field 'jiluList'");
    view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tk_refresh'");
    target.tk_refresh = finder.castView(view, R.id.tk_refresh, "field 'tk_refresh'");
  }

  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.loadinglayout = null;
    target.jiluList = null;
    target.tk_refresh = null;
  }
}
