/*
 * Binds the views in AddBandCardActivity's layout to its fields, and clears them again. inject
 * looks up each id in source through the ButterKnife finder and casts the view to the field's
 * declared type. findRequiredView fails when the id is absent, and the description string names
 * the field in that error. reset nulls the same eight fields. inject must run before the activity
 * reads any of them, and after reset they are all null.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class AddBandCardActivity$$ViewInjector<T extends AddBandCardActivity> implements ButterKnife.Injector<T> {

  /**
   * Each step finds the view and then casts it into the matching field. For example, et_band_next
   * is cast to the TextView field etBandNext, so a layout view of another type fails here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, java.lang.Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.et_band_person, "field 'etBandPerson'");
    target.etBandPerson = finder.castView(view, R.id.et_band_person, "field 'etBandPerson'");
    view = finder.findRequiredView(source, R.id.et_band_idcard, "field 'etBandIdcard'");
    target.etBandIdcard = finder.castView(view, R.id.et_band_idcard, "field 'etBandIdcard'");
    view = finder.findRequiredView(source, R.id.tv_band_bankname, "field 'tvBandBankname'");
    target.tvBandBankname = finder.castView(view, R.id.tv_band_bankname, "field 'tvBandBankname'");
    view = finder.findRequiredView(source, R.id.et_band_banknum, "field 'etBandBanknum'");
    target.etBandBanknum = finder.castView(view, R.id.et_band_banknum, "field 'etBandBanknum'");
    view = finder.findRequiredView(source, R.id.et_band_phone, "field 'etBandPhone'");
    target.etBandPhone = finder.castView(view, R.id.et_band_phone, "field 'etBandPhone'");
    view = finder.findRequiredView(source, R.id.et_band_next, "field 'etBandNext'");
    target.etBandNext = finder.castView(view, R.id.et_band_next, "field 'etBandNext'");
  }

  /**
   * Drops every view reference that inject set, so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.etBandPerson = null;
    target.etBandIdcard = null;
    target.tvBandBankname = null;
    target.etBandBanknum = null;
    target.etBandPhone = null;
    target.etBandNext = null;
  }
}
