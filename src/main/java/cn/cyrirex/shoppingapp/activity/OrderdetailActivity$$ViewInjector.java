/*
 * Binds the order-detail screen's views to OrderdetailActivity's fields and later clears them
 * again. OrderdetailActivity calls ButterKnife.inject(this) right after setContentView, and that
 * runs inject here. Each view is looked up by resource id in source and cast to the field's
 * declared type. reset nulls the same nineteen fields. Both methods must stay in step with the
 * @InjectView fields declared on the activity.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.MyListView;

/**
 * T lets this injector serve OrderdetailActivity or a subclass of it. Fields are assigned
 * directly, so they cannot be private in the target class.
 */
public class OrderdetailActivity$$ViewInjector<T extends cn.cyrirex.shoppingapp.activity.OrderdetailActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * One local view is reused for every lookup: find the required view by id, then cast it. The
   * quoted text names the target field and appears in the error if the id is absent from the
   * layout or the view has another type. Such an error stops injection at that point, so later
   * fields stay unset.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View) finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = ((ImageView)finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'"));
    view = (View) finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = ((TextView)finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'"));
    view = (View) finder.findRequiredView(source, R.id.tv_base_right_text, "field 'tvBaseRightText'");
    target.tvBaseRightText = ((TextView)finder.castView(view, R.id.tv_base_right_text, "field 'tvBaseRightText'"));
    view = (View) finder.findRequiredView(source, R.id.iv_orderdetail_state, "field 'ivOrderdetailState'");
    target.ivOrderdetailState = ((ImageView)finder.castView(view, R.id.iv_orderdetail_state, "field 'ivOrderdetailState'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_money, "field 'tvOrderdetailMoney'");
    target.tvOrderdetailMoney = ((TextView)finder.castView(view, R.id.tv_orderdetail_money, "field 'tvOrderdetailMoney'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_message, "field 'tvOrderdetailMessage'");
    target.tvOrderdetailMessage = ((TextView)finder.castView(view, R.id.tv_orderdetail_message, "field 'tvOrderdetailMessage'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_person, "field 'tvOrderdetailPerson'");
    target.tvOrderdetailPerson = ((TextView)finder.castView(view, R.id.tv_orderdetail_person, "field 'tvOrderdetailPerson'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_phone, "field 'tvOrderdetailPhone'");
    target.tvOrderdetailPhone = ((TextView)finder.castView(view, R.id.tv_orderdetail_phone, "field 'tvOrderdetailPhone'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_address, "field 'tvOrderdetailAddress'");
    target.tvOrderdetailAddress = ((TextView)finder.castView(view, R.id.tv_orderdetail_address, "field 'tvOrderdetailAddress'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_nicheng, "field 'tvOrderdetailNicheng'");
    target.tvOrderdetailNicheng = ((TextView)finder.castView(view, R.id.tv_orderdetail_nicheng, "field 'tvOrderdetailNicheng'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_ordernum, "field 'tvOrderdetailOrdernum'");
    target.tvOrderdetailOrdernum = ((TextView)finder.castView(view, R.id.tv_orderdetail_ordernum, "field 'tvOrderdetailOrdernum'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_ordertime, "field 'tvOrderdetailOrdertime'");
    target.tvOrderdetailOrdertime = ((TextView)finder.castView(view, R.id.tv_orderdetail_ordertime, "field 'tvOrderdetailOrdertime'"));
    view = (View) finder.findRequiredView(source, R.id.tv_orderdetail_send, "field 'tvOrderdetailSend'");
    target.tvOrderdetailSend = ((TextView)finder.castView(view, R.id.tv_orderdetail_send, "field 'tvOrderdetailSend'"));
    // listGoods uses the project's MyListView type, so the layout element with id list_goods must
    // be that class or a subclass for the cast to succeed.
    view = (View) finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    target.listGoods = ((MyListView)finder.castView(view, R.id.list_goods, "field 'listGoods'"));
    view = (View) finder.findRequiredView(source, R.id.et_distribution_name, "field 'etDistributionName'");
    target.etDistributionName = ((EditText)finder.castView(view, R.id.et_distribution_name, "field 'etDistributionName'"));
    view = (View) finder.findRequiredView(source, R.id.ll_distribution_name, "field 'llDistributionName'");
    target.llDistributionName = ((LinearLayout)finder.castView(view, R.id.ll_distribution_name, "field 'llDistributionName'"));
    view = (View) finder.findRequiredView(source, R.id.et_distribution_num, "field 'etDistributionNum'");
    target.etDistributionNum = ((EditText)finder.castView(view, R.id.et_distribution_num, "field 'etDistributionNum'"));
    view = (View) finder.findRequiredView(source, R.id.ll_distribution_num, "field 'llDistributionNum'");
    target.llDistributionNum = ((LinearLayout)finder.castView(view, R.id.ll_distribution_num, "field 'llDistributionNum'"));
    // This id carries the orderlist prefix although the field sits on the detail screen; the id
    // and the quoted name must match the @InjectView annotation on tvOrderlistLianxi.
    view = (View) finder.findRequiredView(source, R.id.tv_orderlist_lianxi, "field 'tvOrderlistLianxi'");
    target.tvOrderlistLianxi = ((TextView)finder.castView(view, R.id.tv_orderlist_lianxi, "field 'tvOrderlistLianxi'"));
  }

  /**
   * Clears every field assigned in inject, in the same order, so the target no longer references
   * its views. A field added to inject needs a matching line here.
   */
  @Override
  public void reset(T target)
  {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightText = null;
    target.ivOrderdetailState = null;
    target.tvOrderdetailMoney = null;
    target.tvOrderdetailMessage = null;
    target.tvOrderdetailPerson = null;
    target.tvOrderdetailPhone = null;
    target.tvOrderdetailAddress = null;
    target.tvOrderdetailNicheng = null;
    target.tvOrderdetailOrdernum = null;
    target.tvOrderdetailOrdertime = null;
    target.tvOrderdetailSend = null;
    target.listGoods = null;
    target.etDistributionName = null;
    target.llDistributionName = null;
    target.etDistributionNum = null;
    target.llDistributionNum = null;
    target.tvOrderlistLianxi = null;
  }
}
