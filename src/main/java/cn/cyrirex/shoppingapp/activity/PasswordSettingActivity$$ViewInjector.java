/*
 * Binds the seven views of the password-setting screen into the activity's fields and clears them
 * again. ButterKnife.inject on the activity runs inject, and ButterKnife.reset runs reset.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

/**
 * Generic over subclasses of the activity, so the same binder serves any screen that extends it.
 */
public class PasswordSettingActivity$$ViewInjector<T extends PasswordSettingActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a view by id in source and fails with the quoted field name if it is
        // absent, then casts it to the field's type; tv_pass_code must be an EditText because the
        // activity reads typed text from it.
        view = (View) finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = (ImageView) finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = (TextView) finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_pass_text, "field 'tvPassText'");
        target.tvPassText = (TextView) finder.castView(view, R.id.tv_pass_text, "field 'tvPassText'");
        view = (View) finder.findRequiredView(source, R.id.tv_pass_code, "field 'tvPassCode'");
        target.tvPassCode = (EditText) finder.castView(view, R.id.tv_pass_code, "field 'tvPassCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_pass_yzm, "field 'tvPassYzm'");
        target.tvPassYzm = (TextView) finder.castView(view, R.id.tv_pass_yzm, "field 'tvPassYzm'");
        view = (View) finder.findRequiredView(source, R.id.tv_pass_next, "field 'tvPassNext'");
        target.tvPassNext = (TextView) finder.castView(view, R.id.tv_pass_next, "field 'tvPassNext'");
        view = (View) finder.findRequiredView(source, R.id.tv_pass_nocode, "field 'tvPassNocode'");
        target.tvPassNocode = (TextView) finder.castView(view, R.id.tv_pass_nocode, "field 'tvPassNocode'");
    }

    @Override 
    public void reset(T target) {
        // Clearing every field lets the released views be collected; the activity must not touch
        // them after this.
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvPassText = null;
        target.tvPassCode = null;
        target.tvPassYzm = null;
        target.tvPassNext = null;
        target.tvPassNocode = null;
    }
}
