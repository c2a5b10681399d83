/*
 * Binds the five views of ChangePasswordActivity to its layout. inject looks up each required id,
 * casts it to the field's type and assigns it, failing with the quoted field name if an id is
 * missing; reset sets the same fields back to null.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

/**
 * The activity must call ButterKnife.inject after setContentView so that these ids can be found.
 */
public class ChangePasswordActivity$$ViewInjector<T extends ChangePasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.et_change_pass1, "field 'etChangePass1'");
    target.etChangePass1 = finder.castView(view, R.id.et_change_pass1, "field 'etChangePass1'");
    view = finder.findRequiredView(source, R.id.et_change_pass2, "field 'etChangePass2'");
    target.etChangePass2 = finder.castView(view, R.id.et_change_pass2, "field 'etChangePass2'");
    view = finder.findRequiredView(source, R.id.tv_change_send, "field 'tvChangeSend'");
    target.tvChangeSend = finder.castView(view, R.id.tv_change_send, "field 'tvChangeSend'");
  }

  /**
   * Clearing the fields leaves the activity with no view references.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.etChangePass1 = null;
    target.etChangePass2 = null;
    target.tvChangeSend = null;
  }
}
