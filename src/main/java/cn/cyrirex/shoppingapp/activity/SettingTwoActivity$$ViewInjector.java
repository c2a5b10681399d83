/*
 * Binds five views of the password-settings menu layout to a SettingTwoActivity's fields, and
 * releases them again. inject finds each id in the source through the finder, casts it to the
 * field's type and assigns it. reset sets those five fields to null.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class SettingTwoActivity$$ViewInjector<T extends SettingTwoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of the five ids fails here. The quoted field
   * name only labels that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.ll_two_pay, "field 'llTwoPay'");
    target.llTwoPay = finder.castView(view, R.id.ll_two_pay, "field 'llTwoPay'");
    view = finder.findRequiredView(source, R.id.ll_two_log, "field 'llTwoLog'");
    target.llTwoLog = finder.castView(view, R.id.ll_two_log, "field 'llTwoLog'");
    view = finder.findRequiredView(source, R.id.tv_two_text, "field 'tvTwoText'");
    target.tvTwoText = finder.castView(view, R.id.tv_two_text, "field 'tvTwoText'");
  }

  /**
   * Clears the references in the same set of fields that inject fills.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.llTwoPay = null;
    target.llTwoLog = null;
    target.tvTwoText = null;
  }
}
