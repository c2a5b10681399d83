/*
 * Binds LoginActivity's five view fields to views in the login layout, and can clear them again.
 * inject looks up each id in source through the finder, casts the view to the field's type and
 * assigns it. reset sets the same five fields back to null, so the target no longer holds the
 * views.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // When the id is absent, findRequiredView fails with an error that names the field in the
        // quoted description. A layout missing any one of these views therefore stops injection at
        // that point.
        view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
        target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
        view = finder.findRequiredView(source, R.id.et_login_pass, "field 'etLoginPass'");
        target.etLoginPass = finder.castView(view, R.id.et_login_pass, "field 'etLoginPass'");
        view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget'");
        target.tvLoginForget = finder.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'");
        view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister'");
        target.tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
        view = finder.findRequiredView(source, R.id.btn_login_send, "field 'btnLoginSend'");
        target.btnLoginSend = finder.castView(view, R.id.btn_login_send, "field 'btnLoginSend'");
    }

    @Override public void reset(T target) {
        target.etLoginPhone = null;
        target.etLoginPass = null;
        target.tvLoginForget = null;
        target.tvLoginRegister = null;
        target.btnLoginSend = null;
    }
}
