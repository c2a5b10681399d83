/*
 * Binds the seven views of one order row to ShoppingOrder_Adapter.ViewHolder: the order number,
 * status, nested goods list, total count, total money and two clickable text views. inject looks
 * up each id under the source view and casts it to the field's type. reset clears the same fields.
 * The ViewHolder constructor reaches inject through ButterKnife.inject, so order_list_item must
 * contain every id listed here.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.MyListView;

public class ShoppingOrder_Adapter$ViewHolder$$ViewInjector<T extends ShoppingOrder_Adapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view is required. A missing id or a view of the wrong type fails with the field name
   * taken from the description string.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_myorder_name, "field 'tvMyorderName'");
    target.tvMyorderName = finder.castView(view, R.id.tv_myorder_name, "field 'tvMyorderName'");
    view = finder.findRequiredView(source, R.id.tv_myorder_state, "field 'tvMyorderState'");
    target.tvMyorderState = finder.castView(view, R.id.tv_myorder_state, "field 'tvMyorderState'");
    view = finder.findRequiredView(source, R.id.list_myorder_goods, "field 'listMyorderGoods'");
    target.listMyorderGoods = finder.castView(view, R.id.list_myorder_goods, "field 'listMyorderGoods'");
    view = finder.findRequiredView(source, R.id.tv_myorder_totalnum, "field 'tvMyorderTotalnum'");
    target.tvMyorderTotalnum = finder.castView(view, R.id.tv_myorder_totalnum, "field 'tvMyorderTotalnum'");
    view = finder.findRequiredView(source, R.id.tv_myorder_totalmoney, "field 'tvMyorderTotalmoney'");
    target.tvMyorderTotalmoney = finder.castView(view, R.id.tv_myorder_totalmoney, "field 'tvMyorderTotalmoney'");
    view = finder.findRequiredView(source, R.id.tv_orderlist_lianxi, "field 'tvOrderlistLianxi'");
    target.tvOrderlistLianxi = finder.castView(view, R.id.tv_orderlist_lianxi, "field 'tvOrderlistLianxi'");
    view = finder.findRequiredView(source, R.id.tv_orderlist_xiangqing, "field 'tvOrderlistXiangqing'");
    target.tvOrderlistXiangqing = finder.castView(view, R.id.tv_orderlist_xiangqing, "field 'tvOrderlistXiangqing'");
  }

  /**
   * Nulls exactly the fields that inject sets, including the nested MyListView, so the two methods
   * must change together.
   */
  @Override public void reset(T target) {
    target.tvMyorderName = null;
    target.tvMyorderState = null;
    target.listMyorderGoods = null;
    target.tvMyorderTotalnum = null;
    target.tvMyorderTotalmoney = null;
    target.tvOrderlistLianxi = null;
    target.tvOrderlistXiangqing = null;
  }
}
