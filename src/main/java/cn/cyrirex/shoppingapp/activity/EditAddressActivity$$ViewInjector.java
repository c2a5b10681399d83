/*
 * Binds the four views of an EditAddressActivity to its fields, and clears them again, through
 * ButterKnife's Injector interface. inject looks each view up by resource id in the source and
 * casts it to the field's type. reset sets the same fields back to null.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class EditAddressActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.EditAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws, naming the quoted field, if an id is missing from the layout held by
   * source.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.edit_send, "field 'editSend'");
    target.editSend = finder.castView(view, R.id.edit_send, "field 'editSend'");
  }

  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.editAddress = null;
    target.editSend = null;
  }
}
