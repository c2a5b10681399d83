/*
 * Binds the eight view fields of MeFragment to views looked up by id under a root view, and clears
 * them again; MeFragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, which reach these two methods.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class MeFragment$$ViewInjector<T extends MeFragment>
        implements butterknife.ButterKnife.Injector<T> {
    /**
     * Looks each id up with findRequiredView, which fails with the quoted field name when the view
     * is missing, then castView casts it to the field's type; the four ll_me rows set here are the
     * views MeFragment registers as click targets.
     */
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.iv_me_icon, "field 'ivMeIcon'");
        target.ivMeIcon = finder.castView(view, R.id.iv_me_icon, "field 'ivMeIcon'");
        view = finder.findRequiredView(source, R.id.tv_me_name, "field 'tvMeName'");
        target.tvMeName = finder.castView(view, R.id.tv_me_name, "field 'tvMeName'");
        view = finder.findRequiredView(source, R.id.ll_me_qianbao, "field 'llMeQianbao'");
        target.llMeQianbao = finder.castView(view, R.id.ll_me_qianbao, "field 'llMeQianbao'");
        view = finder.findRequiredView(source, R.id.ll_me_message, "field 'llMeMessage'");
        target.llMeMessage = finder.castView(view, R.id.ll_me_message, "field 'llMeMessage'");
        view = finder.findRequiredView(source, R.id.ll_me_pingjia, "field 'llMePingjia'");
        target.llMePingjia = finder.castView(view, R.id.ll_me_pingjia, "field 'llMePingjia'");
        view = finder.findRequiredView(source, R.id.ll_me_setting, "field 'llMeSetting'");
        target.llMeSetting = finder.castView(view, R.id.ll_me_setting, "field 'llMeSetting'");
    }

    /**
     * Drops every reference set by inject, so the fragment holds no views between onDestroyView
     * and the next inject.
     */
    public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivMeIcon = null;
        target.tvMeName = null;
        target.llMeQianbao = null;
        target.llMeMessage = null;
        target.llMePingjia = null;
        target.llMeSetting = null;
    }
}
