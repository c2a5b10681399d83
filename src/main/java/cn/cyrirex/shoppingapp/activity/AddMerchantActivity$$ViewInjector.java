package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class AddMerchantActivity$$ViewInjector<T extends AddMerchantActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, java.lang.Object source) {
    View view;
    // Each id must exist in the layout, or findRequiredView fails with the quoted field name in
    // its message. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.et_merchantadd_name, "field 'etMerchantaddName'");
    target.etMerchantaddName = finder.castView(view, R.id.et_merchantadd_name, "field 'etMerchantaddName'");
    view = finder.findRequiredView(source, R.id.et_merchantadd_address, "field 'etMerchantaddAddress'");
    target.etMerchantaddAddress = finder.castView(view, R.id.et_merchantadd_address, "field 'etMerchantaddAddress'");
    view = finder.findRequiredView(source, R.id.et_merchantadd_phone, "field 'etMerchantaddPhone'");
    target.etMerchantaddPhone = finder.castView(view, R.id.et_merchantadd_phone, "field 'etMerchantaddPhone'");
    view = finder.findRequiredView(source, R.id.iv_merchantadd_photo, "field 'ivMerchantaddPhoto'");
    target.ivMerchantaddPhoto = finder.castView(view, R.id.iv_merchantadd_photo, "field 'ivMerchantaddPhoto'");
    view = finder.findRequiredView(source, R.id.btn_merchantadd_send, "field 'btnMerchantaddSend'");
    target.btnMerchantaddSend = finder.castView(view, R.id.btn_merchantadd_send, "field 'btnMerchantaddSend'");
    view = finder.findRequiredView(source, R.id.tv_merchantadd_area, "field 'tvMerchantaddArea'");
    target.tvMerchantaddArea = finder.castView(view, R.id.tv_merchantadd_area, "field 'tvMerchantaddArea'");
    view = finder.findRequiredView(source, R.id.et_merchantadd_num, "field 'etMerchantaddNum'");
    target.etMerchantaddNum = finder.castView(view, R.id.et_merchantadd_num, "field 'etMerchantaddNum'");
    view = finder.findRequiredView(source, R.id.et_merchantadd_personname, "field 'etMerchantaddPersonname'");
    target.etMerchantaddPersonname = finder.castView(view, R.id.et_merchantadd_personname, "field 'etMerchantaddPersonname'");
    // tk_refresh is required in the layout just like the form fields, even though the form does
    // not read it.
    view = finder.findRequiredView(source, R.id.tk_refresh, "field 'tkRefresh'");
    target.tkRefresh = finder.castView(view, R.id.tk_refresh, "field 'tkRefresh'");
  }

  /**
   * Nulls every bound field, so any view used after reset would be null.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.etMerchantaddName = null;
    target.etMerchantaddAddress = null;
    target.etMerchantaddPhone = null;
    target.ivMerchantaddPhoto = null;
    target.btnMerchantaddSend = null;
    target.tvMerchantaddArea = null;
    target.etMerchantaddNum = null;
    target.etMerchantaddPersonname = null;
    target.tkRefresh = null;
  }
}
