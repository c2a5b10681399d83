/*
 * Binds the nine views of WithdrawActivity's layout to the activity's fields and clears them
 * again. inject looks up each id in source through the finder, casts the view to the field's type
 * and assigns it, and reset sets the same fields back to null. ButterKnife.inject(this) in
 * WithdrawActivity.onCreate is what runs the inject step.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

/**
 * The type bound lets this injector fill a WithdrawActivity or any subclass of it, since it only
 * touches fields that WithdrawActivity declares.
 */
public class WithdrawActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.WithdrawActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object the views are searched in, and target receives them. The quoted field
     * names only label the error that ButterKnife raises when a required id is missing or has the
     * wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local variable is reused for each lookup. Every id is required, so a layout without
        // any one of these ids stops injection at that point instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = (ImageView) finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = (TextView) finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_withdraw_card, "field 'tvWithdrawCard'");
        target.tvWithdrawCard = (TextView) finder.castView(view, R.id.tv_withdraw_card, "field 'tvWithdrawCard'");
        view = (View) finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
        target.etWithdrawMoney = (EditText) finder.castView(view, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_withdraw_allmoney, "field 'tvWithdrawAllmoney'");
        target.tvWithdrawAllmoney = (TextView) finder.castView(view, R.id.tv_withdraw_allmoney, "field 'tvWithdrawAllmoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll'");
        target.tvWithdrawAll = (TextView) finder.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'");
        view = (View) finder.findRequiredView(source, R.id.btn_withdraw_send, "field 'btnWithdrawSend'");
        target.btnWithdrawSend = (Button) finder.castView(view, R.id.btn_withdraw_send, "field 'btnWithdrawSend'");
        view = (View) finder.findRequiredView(source, R.id.tv_withdraw_count, "field 'tvWithdrawCount'");
        target.tvWithdrawCount = (TextView) finder.castView(view, R.id.tv_withdraw_count, "field 'tvWithdrawCount'");
        view = (View) finder.findRequiredView(source, R.id.iv_base_right_image, "field 'ivBaseRightImage'");
        target.ivBaseRightImage = (ImageView) finder.castView(view, R.id.iv_base_right_image, "field 'ivBaseRightImage'");
    }

    /**
     * Nulls the same nine fields that inject set, so the target stops holding references to views
     * of a layout it no longer uses.
     */
    @Override public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvWithdrawCard = null;
        target.etWithdrawMoney = null;
        target.tvWithdrawAllmoney = null;
        target.tvWithdrawAll = null;
        target.btnWithdrawSend = null;
        target.tvWithdrawCount = null;
        target.ivBaseRightImage = null;
    }
}
