/*
 * Binds the back icon and title view of a SuggestionActivity. inject fetches each view by id from
 * the source through the finder as a required view and casts it into the target's field. reset
 * nulls both fields so the target no longer holds them.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class SuggestionActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.SuggestionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
  }

  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
  }
}
