/*
 * Binds the six view fields of GoodsFragment to views found by id under a root view, and clears
 * them again. GoodsFragment's onCreateView calls ButterKnife.inject, which reaches inject here,
 * and its onDestroyView calls ButterKnife.reset, which reaches reset.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsFragment$$ViewInjector <T extends cn.cyrirex.shoppingapp.fragment.GoodsFragment>
        implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each field takes two steps: findRequiredView looks the id up in source and fails with the
     * quoted field name if it is absent, then castView casts the view to the field's declared
     * type. All six lookups finish before inject returns, so the fragment can use every field
     * right after injecting.
     */
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.myorder_indicator, "field 'myorderIndicator'");
        target.myorderIndicator = finder.castView(view, R.id.myorder_indicator, "field 'myorderIndicator'");
        view = finder.findRequiredView(source, R.id.LoadingLayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.LoadingLayout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.list_mygoods, "field 'listMygoods'");
        target.listMygoods = finder.castView(view, R.id.list_mygoods, "field 'listMygoods'");
        view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tkRefresh'");
        target.tkRefresh = finder.castView(view, R.id.tk_refresh, "field 'tkRefresh'");
    }

    /**
     * Setting loadingLayout to null here is what lets GoodsFragment's network callbacks see that
     * the view is gone and return early.
     */
    public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.myorderIndicator = null;
        target.loadingLayout = null;
        target.listMygoods = null;
        target.tkRefresh = null;
    }
}
