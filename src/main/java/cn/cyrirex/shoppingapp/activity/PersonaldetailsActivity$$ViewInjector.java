/*
 * Binds the personal details screen's seven views to the activity's package-visible fields, and
 * clears them again. inject looks up each view by resource id in source through the ButterKnife
 * Finder, then casts it to the declared field type. reset sets the same seven fields back to null.
 * The quoted field description is only used in the error the Finder raises when a required view is
 * missing or has the wrong type.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class PersonaldetailsActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.PersonaldetailsActivity> implements ButterKnife.Injector<T> {

    /**
     * Runs once the activity has set its content view. Each findRequiredView call fails rather
     * than returning null when the id is absent, so dropping any of these ids from the layout
     * breaks the screen as soon as it opens.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName'");
        target.tvPersonalName = finder.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'");
        view = finder.findRequiredView(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        target.tvPersonalPhone = finder.castView(view, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        view = finder.findRequiredView(source, R.id.tv_personal_classify, "field 'tvPersonalClassify'");
        target.tvPersonalClassify = finder.castView(view, R.id.tv_personal_classify, "field 'tvPersonalClassify'");
        view = finder.findRequiredView(source, R.id.tv_personal_cardnum, "field 'tvPersonalCardnum'");
        target.tvPersonalCardnum = finder.castView(view, R.id.tv_personal_cardnum, "field 'tvPersonalCardnum'");
        view = finder.findRequiredView(source, R.id.tv_personal_email, "field 'tvPersonalEmail'");
        target.tvPersonalEmail = finder.castView(view, R.id.tv_personal_email, "field 'tvPersonalEmail'");
    }

    /**
     * Drops the view references so the target no longer holds them; it touches exactly the fields
     * that inject assigns.
     */
    @Override public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvPersonalName = null;
        target.tvPersonalPhone = null;
        target.tvPersonalClassify = null;
        target.tvPersonalCardnum = null;
        target.tvPersonalEmail = null;
    }
}
