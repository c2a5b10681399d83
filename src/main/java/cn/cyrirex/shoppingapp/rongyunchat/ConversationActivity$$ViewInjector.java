/*
 * Binds ConversationActivity's back icon and title text by finding each id in the source and
 * casting the view into the matching field; reset clears both fields.
 */
package cn.cyrirex.shoppingapp.rongyunchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class ConversationActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.rongyunchat.ConversationActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id fails during inject; the quoted text
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.iv_base_back, "field 'iv_base_back'");
    target.iv_base_back = (ImageView) finder.castView(view, R.id.iv_base_back, "field 'iv_base_back'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTxtTitle'");
  }

  @Override
  public void reset(T target) {
    target.iv_base_back = null;
    target.mTxtTitle = null;
  }
}
