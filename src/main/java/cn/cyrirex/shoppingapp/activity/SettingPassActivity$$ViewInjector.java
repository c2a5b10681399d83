/*
 * Binds six views of the payment-password screen's layout to the matching fields of a
 * SettingPassActivity, and later releases them. inject looks up each id in the given source
 * through the finder, casts it to the field's declared type and assigns it. reset sets the same
 * six fields back to null.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.SixPwdView;

public class SettingPassActivity$$ViewInjector<T extends SettingPassActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must hold all six ids.
   * The quoted field name is only used in that failure's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_pass_text, "field 'tvPassText'");
    target.tvPassText = finder.castView(view, R.id.tv_pass_text, "field 'tvPassText'");
    view = finder.findRequiredView(source, R.id.six_pass_setting, "field 'sixPassSetting'");
    target.sixPassSetting = finder.castView(view, R.id.six_pass_setting, "field 'sixPassSetting'");
    view = finder.findRequiredView(source, R.id.tv_pass_send, "field 'tvPassSend'");
    target.tvPassSend = finder.castView(view, R.id.tv_pass_send, "field 'tvPassSend'");
    view = finder.findRequiredView(source, R.id.tv_pass_forget, "field 'tvPassForget'");
    target.tvPassForget = finder.castView(view, R.id.tv_pass_forget, "field 'tvPassForget'");
  }

  /**
   * Only drops the six view references held by target; listeners already set on those views are
   * left as they are.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvPassText = null;
    target.sixPassSetting = null;
    target.tvPassSend = null;
    target.tvPassForget = null;
  }
}
