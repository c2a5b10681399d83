/*
 * Binds the five views that EvaluationActivity's annotated fields expect. inject looks up each id
 * in the source, casts the view to the field's declared type and stores it on the target. reset
 * sets those same five fields back to null.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

  public class EvaluationActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.EvaluationActivity> implements butterknife.ButterKnife.Injector<T> {

  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not present in the
    // source, so every binding here assumes the inflated layout holds all five ids.
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    // castView takes its target type from the field being assigned, so a layout element of a
    // different view class fails here rather than later in the activity.
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.list_evaluation, "field 'listEvaluation'");
    target.listEvaluation = finder.castView(view, R.id.list_evaluation, "field 'listEvaluation'");
    view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tkRefresh'");
    target.tkRefresh = finder.castView(view, R.id.tk_refresh, "field 'tkRefresh'");
  }

  /**
   * Clears exactly the fields that inject set, no more and no fewer.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.loadingLayout = null;
    target.listEvaluation = null;
    target.tkRefresh = null;
  }
}
