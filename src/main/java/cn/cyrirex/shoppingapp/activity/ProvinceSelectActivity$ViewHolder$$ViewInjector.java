/*
 * Binds one list row's text view and its container to a ProvinceSelectActivity.ViewHolder. Here
 * source is the inflated row view passed to the holder's constructor, not an activity. reset
 * clears both fields.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class ProvinceSelectActivity$ViewHolder$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.ProvinceSelectActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text field uses look_log_list_item and the container uses look_log_list, and both ids
    // must exist in the row layout.
    view = finder.findRequiredView(source, R.id.look_log_list_item, "field 'look_log_item'");
    target.look_log_item = finder.castView(view, R.id.look_log_list_item, "field 'look_log_item'");
    view = finder.findRequiredView(source, R.id.look_log_list, "field 'look_log_list'");
    target.look_log_list = finder.castView(view, R.id.look_log_list, "field 'look_log_list'");
  }

  @Override public void reset(T target) {
    target.look_log_item = null;
    target.look_log_list = null;
  }
}
