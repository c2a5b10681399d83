/*
 * Binds the seven views that VerifyActivity declares with @InjectView to their layout ids, and
 * clears them again. ButterKnife calls inject once the activity's content view is set; it finds
 * each id in the source and casts the view to the type of the matching field. reset nulls the same
 * fields so the activity stops holding its views.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class VerifyActivity$$ViewInjector<T extends VerifyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair looks up one id with findRequiredView, which fails with the quoted field name if the
   * id is missing, then casts the view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_verify_text, "field 'tvVerifyText'");
    target.tvVerifyText = finder.castView(view, R.id.tv_verify_text, "field 'tvVerifyText'");
    // The field is declared as EditText in VerifyActivity, so the cast here yields an EditText
    // despite the tv prefix.
    view = finder.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_verify_yzm, "field 'tvVerifyYzm'");
    target.tvVerifyYzm = finder.castView(view, R.id.tv_verify_yzm, "field 'tvVerifyYzm'");
    view = finder.findRequiredView(source, R.id.tv_verify_submit, "field 'tvVerifySubmit'");
    target.tvVerifySubmit = finder.castView(view, R.id.tv_verify_submit, "field 'tvVerifySubmit'");
    view = finder.findRequiredView(source, R.id.tv_verify_nocode, "field 'tvVerifyNocode'");
    target.tvVerifyNocode = finder.castView(view, R.id.tv_verify_nocode, "field 'tvVerifyNocode'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvVerifyText = null;
    target.tvVerifyCode = null;
    target.tvVerifyYzm = null;
    target.tvVerifySubmit = null;
    target.tvVerifyNocode = null;
  }
}
