/*
 * Binds the record screen's five views into the fields of a RecordActivity and clears them again.
 * ButterKnife.inject on the activity finds this class by name and calls inject, so the fields can
 * be used as soon as that call returns.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RecordActivity$$ViewInjector<T extends RecordActivity> implements ButterKnife.Injector<T> {
    /**
     * Looks up each id in source and casts the view to the field's type. The quoted field text
     * appears only in the error raised when an id is missing from the layout or has the wrong view
     * type, so every one of these views is required.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = (ImageView) finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = (TextView) finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
        target.lvRecord = (ListView) finder.castView(view, R.id.lv_record, "field 'lvRecord'");
        view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tk_refresh'");
        target.tk_refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.tk_refresh, "field 'tk_refresh'");
        view = finder.findRequiredView(source, R.id.loading_layout_shopping_search, "field 'loadingLayoutShoppingSearch'");
        target.loadingLayoutShoppingSearch = (LoadingLayout) finder.castView(view, R.id.loading_layout_shopping_search, "field 'loadingLayoutShoppingSearch'");
    }

    @Override public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.lvRecord = null;
        target.tk_refresh = null;
        target.loadingLayoutShoppingSearch = null;
    }
}
