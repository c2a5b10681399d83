/*
 * Binds the nine views that CertificationActivity declares with @InjectView to the layout. inject
 * looks up each id in the source and assigns the cast view to the matching field, and reset clears
 * those fields again. The activity calls ButterKnife.inject(this) right after setContentView, so
 * every id must already exist in activity_certification when inject runs.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

/**
 * Typed on T so the same binder serves CertificationActivity and any subclass, writing directly to
 * its package-visible fields.
 */
public class CertificationActivity$$ViewInjector<T extends CertificationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent, and
   * castView converts the view to the field's declared type, so a layout view of a different type
   * fails here rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.et_certification_realname, "field 'etCertificationRealname'");
    target.etCertificationRealname = finder.castView(view, R.id.et_certification_realname, "field 'etCertificationRealname'");
    view = finder.findRequiredView(source, R.id.et_certification_phone, "field 'etCertificationPhone'");
    target.etCertificationPhone = finder.castView(view, R.id.et_certification_phone, "field 'etCertificationPhone'");
    view = finder.findRequiredView(source, R.id.et_certification_email, "field 'etCertificationEmail'");
    target.etCertificationEmail = finder.castView(view, R.id.et_certification_email, "field 'etCertificationEmail'");
    view = finder.findRequiredView(source, R.id.et_certification_idcar, "field 'etCertificationIdcar'");
    target.etCertificationIdcar = finder.castView(view, R.id.et_certification_idcar, "field 'etCertificationIdcar'");
    view = finder.findRequiredView(source, R.id.iv_certification_zhengmian, "field 'ivCertificationZhengmian'");
    target.ivCertificationZhengmian = finder.castView(view, R.id.iv_certification_zhengmian, "field 'ivCertificationZhengmian'");
    view = finder.findRequiredView(source, R.id.iv_certification_fanmian, "field 'ivCertificationFanmian'");
    target.ivCertificationFanmian = finder.castView(view, R.id.iv_certification_fanmian, "field 'ivCertificationFanmian'");
    view = finder.findRequiredView(source, R.id.btn_certification_send, "field 'btnCertificationSend'");
    target.btnCertificationSend = finder.castView(view, R.id.btn_certification_send, "field 'btnCertificationSend'");
  }

  /**
   * Nulls every bound field so the target keeps no references to the views after unbinding.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.etCertificationRealname = null;
    target.etCertificationPhone = null;
    target.etCertificationEmail = null;
    target.etCertificationIdcar = null;
    target.ivCertificationZhengmian = null;
    target.ivCertificationFanmian = null;
    target.btnCertificationSend = null;
  }
}
