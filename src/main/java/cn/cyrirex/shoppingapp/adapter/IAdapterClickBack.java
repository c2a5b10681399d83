package cn.cyrirex.shoppingapp.adapter;

import android.view.View;

/**
 * Callback for a click on a child view inside an adapter row, reporting that row's position.
 */
public interface IAdapterClickBack {
    /**
     * 自定义的接口,作为回调的接口
     *
     * @param item：ViewHolder中所有的子控件
     * @param position：adapter中getView方法的position
     * @param viewHolder：子项XML文件对应的实体类
     */
    void onClickBack(View item, int position, ViewHolder viewHolder);
}
