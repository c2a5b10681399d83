/*
 * Connects the nine view fields of SettingActivity to views in its layout and clears them again.
 * inject assigns each field and reset nulls it.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class SettingActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks the id up under source and fails if it is missing, then
   * castView converts it to the field's type. The logout button is a Button; the about, help,
   * feedback and password rows are LinearLayouts; the cache row is a RelativeLayout; the back
   * arrow is an ImageView; and the title and cache label are TextViews.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut'");
    target.btnLoginOut = finder.castView(view, R.id.btn_login_out, "field 'btnLoginOut'");
    view = finder.findRequiredView(source, R.id.ll_setting_about, "field 'llSettingAbout'");
    target.llSettingAbout = finder.castView(view, R.id.ll_setting_about, "field 'llSettingAbout'");
    view = finder.findRequiredView(source, R.id.ll_setting_help, "field 'llSettingHelp'");
    target.llSettingHelp = finder.castView(view, R.id.ll_setting_help, "field 'llSettingHelp'");
    view = finder.findRequiredView(source, R.id.ll_setting_pingjia, "field 'llSettingPingjia'");
    target.llSettingPingjia = finder.castView(view, R.id.ll_setting_pingjia, "field 'llSettingPingjia'");
    view = finder.findRequiredView(source, R.id.tv_setting_clear, "field 'tvSettingClear'");
    target.tvSettingClear = finder.castView(view, R.id.tv_setting_clear, "field 'tvSettingClear'");
    view = finder.findRequiredView(source, R.id.rl_setting_clear, "field 'rlSettingClear'");
    target.rlSettingClear = finder.castView(view, R.id.rl_setting_clear, "field 'rlSettingClear'");
    view = finder.findRequiredView(source, R.id.ll_setting_password, "field 'llSettingPassword'");
    target.llSettingPassword = finder.castView(view, R.id.ll_setting_password, "field 'llSettingPassword'");
  }

  /**
   * Sets all nine fields back to null so the activity keeps no references to its views after they
   * are released; this must match the fields assigned in inject.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.btnLoginOut = null;
    target.llSettingAbout = null;
    target.llSettingHelp = null;
    target.llSettingPingjia = null;
    target.tvSettingClear = null;
    target.rlSettingClear = null;
    target.llSettingPassword = null;
  }
}
