/*
 * Binds the one injected view of the bank-list screen, its loading layout, and nulls it on reset.
 * That screen's other views are looked up by hand rather than here.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

public class BankListActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.BankListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.LoadingLayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.LoadingLayout, "field 'loadingLayout'");
    }

    @Override
    public void reset(T target) {
        target.loadingLayout = null;
    }
}
