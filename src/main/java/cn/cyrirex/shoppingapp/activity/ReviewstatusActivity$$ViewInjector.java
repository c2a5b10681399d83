/*
 * Binds the five views of ReviewstatusActivity to the views found under source and clears them
 * again on reset. inject looks each id up with findRequiredView, which fails when the layout lacks
 * that id. It then casts the view to the field's declared type, and the quoted field name only
 * describes a failure.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class ReviewstatusActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.ReviewstatusActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.iv_review_status, "field 'ivReviewStatus'");
    target.ivReviewStatus = finder.castView(view, R.id.iv_review_status, "field 'ivReviewStatus'");
    view = finder.findRequiredView(source, R.id.tv_review_name, "field 'tvReviewName'");
    target.tvReviewName = finder.castView(view, R.id.tv_review_name, "field 'tvReviewName'");
    view = finder.findRequiredView(source, R.id.tv_review_send, "field 'tvReviewSend'");
    target.tvReviewSend = finder.castView(view, R.id.tv_review_send, "field 'tvReviewSend'");
  }

  /**
   * Sets every field assigned by inject back to null so the activity holds no view references once
   * its views are released; it must cover the same fields inject assigns.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivReviewStatus = null;
    target.tvReviewName = null;
    target.tvReviewSend = null;
  }
}
