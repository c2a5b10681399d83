/*
 * Binds MyAlertDialog's title, size, current-version and content texts and its cancel and OK
 * buttons. It finds each id in the source and casts the view into the matching package-visible
 * field.
 */
package cn.cyrirex.shoppingapp.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class MyAlertDialog$$ViewInjector<T extends cn.cyrirex.shoppingapp.utils.MyAlertDialog> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these six ids fails during inject; the
    // quoted string names the field for that error.
    view = (View) finder.findRequiredView(source, R.id.tv_update_title, "field 'tvUpdateTitle'");
    target.tvUpdateTitle = (TextView) finder.castView(view, R.id.tv_update_title, "field 'tvUpdateTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_msg_size, "field 'tvUpdateMsgSize'");
    target.tvUpdateMsgSize = (TextView) finder.castView(view, R.id.tv_update_msg_size, "field 'tvUpdateMsgSize'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_now, "field 'tv_update_now'");
    target.tv_update_now = (TextView) finder.castView(view, R.id.tv_update_now, "field 'tv_update_now'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent'");
    target.tvUpdateContent = (TextView) finder.castView(view, R.id.tv_update_content, "field 'tvUpdateContent'");
    view = (View) finder.findRequiredView(source, R.id.btn_update_id_cancel, "field 'btnUpdateIdCancel'");
    target.btnUpdateIdCancel = (Button) finder.castView(view, R.id.btn_update_id_cancel, "field 'btnUpdateIdCancel'");
    view = (View) finder.findRequiredView(source, R.id.btn_update_id_ok, "field 'btnUpdateIdOk'");
    target.btnUpdateIdOk = (Button) finder.castView(view, R.id.btn_update_id_ok, "field 'btnUpdateIdOk'");
  }

  @Override
  public void reset(T target) {
    // Clears all six fields so the dialog stops holding the views; they must be injected again
    // before any use.
    target.tvUpdateTitle = null;
    target.tvUpdateMsgSize = null;
    target.tv_update_now = null;
    target.tvUpdateContent = null;
    target.btnUpdateIdCancel = null;
    target.btnUpdateIdOk = null;
  }
}
