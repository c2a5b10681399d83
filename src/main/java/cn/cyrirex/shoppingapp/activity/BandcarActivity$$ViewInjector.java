/*
 * Binds the seven views of the bank-card screen into the activity's injected fields and clears
 * them again. inject looks each id up in the source and casts it into the matching field. reset
 * nulls the same seven fields, so both lists must stay in step with the activity's @InjectView
 * fields.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;
import cn.cyrirex.shoppingapp.view.MyListView;

public class BandcarActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.BandcarActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the field in the error raised when no view with this id
        // exists in the source.
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.list_bandcar, "field 'listBandcar'");
        target.listBandcar = finder.castView(view, R.id.list_bandcar, "field 'listBandcar'");
        view = finder.findRequiredView(source, R.id.iv_base_right_image, "field 'ivBaseRightImage'");
        target.ivBaseRightImage = finder.castView(view, R.id.iv_base_right_image, "field 'ivBaseRightImage'");
        view = finder.findRequiredView(source, R.id.rl_card_statue, "field 'rlCardStatue'");
        target.rlCardStatue = finder.castView(view, R.id.rl_card_statue, "field 'rlCardStatue'");
        view = finder.findRequiredView(source, R.id.tv_band_card, "field 'tvBandCard'");
        target.tvBandCard = finder.castView(view, R.id.tv_band_card, "field 'tvBandCard'");
    }

    @Override
    public void reset(T target) {
        // Drops every view reference that inject set, so the target no longer holds views after
        // unbinding.
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.loadingLayout = null;
        target.listBandcar = null;
        target.ivBaseRightImage = null;
        target.rlCardStatue = null;
        target.tvBandCard = null;
    }
}
