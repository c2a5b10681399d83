/*
 * Binds each view field of a FittingActivity to the view with the matching id in the given source,
 * then clears those fields again on reset. The Finder resolves each id against the source and
 * casts the view to the target field's type. The layout must therefore hold all seventeen ids,
 * each with a view of a compatible type. Assignments follow the activity's field declaration
 * order, and reset covers the same set, so a new bound field needs a line in both methods.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

/**
 * The type bound lets inject and reset write the package-visible fields of FittingActivity, or a
 * subclass, directly by name.
 */
public class FittingActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.FittingActivity> implements ButterKnife.Injector<T> {
    /**
     * One local view is reused for every step, and each lookup is followed at once by a cast into
     * its field. A missing id or a wrong view type therefore fails at that field, and the fields
     * after it stay unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the Finder's error message when the lookup or the
        // cast fails, which ties a broken layout entry back to its field.
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.tv_fitting_logo, "field 'tvFittingLogo'");
        target.tvFittingLogo = finder.castView(view, R.id.tv_fitting_logo, "field 'tvFittingLogo'");
        view = finder.findRequiredView(source, R.id.rl_fitting_logo, "field 'rlFittingLogo'");
        target.rlFittingLogo = finder.castView(view, R.id.rl_fitting_logo, "field 'rlFittingLogo'");
        view = finder.findRequiredView(source, R.id.tv_fitting_name, "field 'tvFittingName'");
        target.tvFittingName = finder.castView(view, R.id.tv_fitting_name, "field 'tvFittingName'");
        view = finder.findRequiredView(source, R.id.rl_fitting_name, "field 'rlFittingName'");
        target.rlFittingName = finder.castView(view, R.id.rl_fitting_name, "field 'rlFittingName'");
        view = finder.findRequiredView(source, R.id.rl_fitting_address, "field 'rlFittingAddress'");
        target.rlFittingAddress = finder.castView(view, R.id.rl_fitting_address, "field 'rlFittingAddress'");
        view = finder.findRequiredView(source, R.id.tv_fitting_phone, "field 'tvFittingPhone'");
        target.tvFittingPhone = finder.castView(view, R.id.tv_fitting_phone, "field 'tvFittingPhone'");
        view = finder.findRequiredView(source, R.id.rl_fitting_phone, "field 'rlFittingPhone'");
        target.rlFittingPhone = finder.castView(view, R.id.rl_fitting_phone, "field 'rlFittingPhone'");
        view = finder.findRequiredView(source, R.id.tv_fitting_realname, "field 'tvFittingRealname'");
        target.tvFittingRealname = finder.castView(view, R.id.tv_fitting_realname, "field 'tvFittingRealname'");
        view = finder.findRequiredView(source, R.id.rl_fitting_realname, "field 'rlFittingRealname'");
        target.rlFittingRealname = finder.castView(view, R.id.rl_fitting_realname, "field 'rlFittingRealname'");
        view = finder.findRequiredView(source, R.id.tv_fitting_shiti, "field 'tvFittingShiti'");
        target.tvFittingShiti = finder.castView(view, R.id.tv_fitting_shiti, "field 'tvFittingShiti'");
        view = finder.findRequiredView(source, R.id.rl_fitting_emaile, "field 'rlFittingEmaile'");
        target.rlFittingEmaile = finder.castView(view, R.id.rl_fitting_emaile, "field 'rlFittingEmaile'");
        view = finder.findRequiredView(source, R.id.tv_setting_money, "field 'tvSettingMoney'");
        target.tvSettingMoney = finder.castView(view, R.id.tv_setting_money, "field 'tvSettingMoney'");
        // The id tv_fitting_money is bound to a field that FittingActivity declares as
        // RelativeLayout, so the layout must give this id a RelativeLayout despite its tv prefix.
        view = finder.findRequiredView(source, R.id.tv_fitting_money, "field 'tvFittingMoney'");
        target.tvFittingMoney = finder.castView(view, R.id.tv_fitting_money, "field 'tvFittingMoney'");
        view = finder.findRequiredView(source, R.id.tv_fitting_gonggao, "field 'tvFittingGonggao'");
        target.tvFittingGonggao = finder.castView(view, R.id.tv_fitting_gonggao, "field 'tvFittingGonggao'");
        view = finder.findRequiredView(source, R.id.tv_fitting_address, "field 'tvFittingAddress'");
        target.tvFittingAddress = finder.castView(view, R.id.tv_fitting_address, "field 'tvFittingAddress'");
    }

    /**
     * Sets every field that inject filled back to null, so the target no longer holds the views
     * once it is unbound. It performs no lookups and needs no Finder.
     */
    @Override public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvFittingLogo = null;
        target.rlFittingLogo = null;
        target.tvFittingName = null;
        target.rlFittingName = null;
        target.rlFittingAddress = null;
        target.tvFittingPhone = null;
        target.rlFittingPhone = null;
        target.tvFittingRealname = null;
        target.rlFittingRealname = null;
        target.tvFittingShiti = null;
        target.rlFittingEmaile = null;
        target.tvSettingMoney = null;
        target.tvFittingMoney = null;
        target.tvFittingGonggao = null;
        target.tvFittingAddress = null;
    }
}
