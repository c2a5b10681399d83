/*
 * Binds seven views of a TixianstateActivity: the back icon, the title, the ll_state container,
 * three text views for the amount, fee and bank, and tv_send. inject fetches each one by id
 * through the finder as a required view, then casts it to the field's declared type. A layout
 * missing any of them fails at this point, and the field's name appears in the message. reset
 * nulls all seven so the target stops referencing them.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class TixianstateActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.TixianstateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    // Only the container is bound here; the status rows placed inside it are inflated and added by
    // the activity at runtime.
    view = finder.findRequiredView(source, R.id.ll_state, "field 'llState'");
    target.llState = finder.castView(view, R.id.ll_state, "field 'llState'");
    view = finder.findRequiredView(source, R.id.tv_statu_money, "field 'tvStatuMoney'");
    target.tvStatuMoney = finder.castView(view, R.id.tv_statu_money, "field 'tvStatuMoney'");
    view = finder.findRequiredView(source, R.id.tv_statu_free, "field 'tvStatuFree'");
    target.tvStatuFree = finder.castView(view, R.id.tv_statu_free, "field 'tvStatuFree'");
    view = finder.findRequiredView(source, R.id.tv_statu_bank, "field 'tvStatuBank'");
    target.tvStatuBank = finder.castView(view, R.id.tv_statu_bank, "field 'tvStatuBank'");
    // tv_send is bound like the others and gets its click listener in the activity after inject.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  /**
   * Every field set in inject is cleared here; a field added to inject must also be nulled in this
   * method.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.llState = null;
    target.tvStatuMoney = null;
    target.tvStatuFree = null;
    target.tvStatuBank = null;
    target.tvSend = null;
  }
}
