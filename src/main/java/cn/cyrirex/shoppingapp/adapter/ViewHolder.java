package cn.cyrirex.shoppingapp.adapter;

/**
 * The holder of one adapter row's views, as passed to IAdapterClickBack.
 */
public class ViewHolder {
}
