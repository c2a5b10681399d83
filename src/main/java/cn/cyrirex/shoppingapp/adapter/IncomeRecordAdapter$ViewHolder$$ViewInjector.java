/*
 * Binds the seven views of an income record row into IncomeRecordAdapter's holder, and clears them
 * again. inject looks up each id in the row view with findRequiredView, which fails with the
 * quoted field description when the id is absent, and casts the view to the field's declared type,
 * such as the header layout and the month and total texts inside its row. reset sets the same
 * seven fields to null, in the same order, so the holder no longer holds the row's views.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class IncomeRecordAdapter$ViewHolder$$ViewInjector<T extends cn.cyrirex.shoppingapp.adapter.IncomeRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_income_res, "field 'tv_income_res'");
    target.tv_income_res = finder.castView(view, R.id.tv_income_res, "field 'tv_income_res'");
    view = finder.findRequiredView(source, R.id.tv_income_time, "field 'tv_income_time'");
    target.tv_income_time = finder.castView(view, R.id.tv_income_time, "field 'tv_income_time'");
    view = finder.findRequiredView(source, R.id.tv_income_money, "field 'tv_income_money'");
    target.tv_income_money = finder.castView(view, R.id.tv_income_money, "field 'tv_income_money'");
    view = finder.findRequiredView(source, R.id.tv_income_status, "field 'tv_income_status'");
    target.tv_income_status = finder.castView(view, R.id.tv_income_status, "field 'tv_income_status'");
  }

  @Override public void reset(T target) {
    target.ll_title = null;
    target.tvMonth = null;
    target.tvTotalPrice = null;
    target.tv_income_res = null;
    target.tv_income_time = null;
    target.tv_income_money = null;
    target.tv_income_status = null;
  }
}
