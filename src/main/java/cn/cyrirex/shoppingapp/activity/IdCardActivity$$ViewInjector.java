/*
 * Binds the five view fields of an IdCardActivity by id and clears them on reset. Each lookup
 * fails on a missing id, and each view is cast to the type its field declares.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class IdCardActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.IdCardActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.tv_id_text, "field 'tvIdText'");
        target.tvIdText = finder.castView(view, R.id.tv_id_text, "field 'tvIdText'");
        view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum'");
        // tv_id_num is cast into a field that IdCardActivity declares as EditText, so the layout
        // must give that id an EditText.
        target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
        view = finder.findRequiredView(source, R.id.tv_id_next, "field 'tvIdNext'");
        target.tvIdNext = finder.castView(view, R.id.tv_id_next, "field 'tvIdNext'");
    }

    /**
     * Nulls the same five fields that inject sets, in the same order.
     */
    @Override public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvIdText = null;
        target.tvIdNum = null;
        target.tvIdNext = null;
    }
}
