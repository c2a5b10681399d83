/*
 * Binds the four views of the phone-entry screen to PhoneActivity's fields by resource id, and
 * reset clears the same four fields. The phone field is an EditText, and castView converts the
 * found view to the type the field declares. The view at tv_phone_phone must therefore be an
 * EditText, or injection fails.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class PhoneActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.PhoneActivity> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so each id must exist in the inflated layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
        target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
        view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
        target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
        view = finder.findRequiredView(source, R.id.tv_phone_phone, "field 'tvPhonePhone'");
        target.tvPhonePhone = finder.castView(view, R.id.tv_phone_phone, "field 'tvPhonePhone'");
        view = finder.findRequiredView(source, R.id.tv_phone_next, "field 'tvPhoneNext'");
        target.tvPhoneNext = finder.castView(view, R.id.tv_phone_next, "field 'tvPhoneNext'");
    }

    /**
     * Clears exactly the fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvPhonePhone = null;
        target.tvPhoneNext = null;
    }
}
