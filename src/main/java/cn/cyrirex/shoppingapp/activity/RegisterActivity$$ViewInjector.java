/*
 * Binds the registration form's three text fields, the register button and the code-request text
 * into a RegisterActivity, and routes taps on the last two to its onClick. ButterKnife.inject on
 * the activity finds this class by name and runs inject.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.cyrirex.shoppingapp.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'");
        target.et_pw = (EditText) finder.castView(view, R.id.et_pw, "field 'et_pw'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
        target.btn_register = (Button) finder.castView(view, R.id.btn_register, "field 'btn_register'");
        // The debouncing listener passes one tap to onClick and drops repeats that arrive before
        // the main thread has moved on, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'onClick'");
        target.tv_get_yzm = (TextView) finder.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the five fields so the target holds no view references; the click listeners set in
     * inject are left on the views.
     */
    @Override public void reset(T target) {
        target.et_phone = null;
        target.et_code = null;
        target.et_pw = null;
        target.btn_register = null;
        target.tv_get_yzm = null;
    }
}
