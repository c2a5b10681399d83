/*
 * Holds a context and a list of T and answers count, item and id from them, leaving getView to
 * subclasses.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter over a list of T; subclasses write only getView. A null list shows as empty.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context ctx;
    protected List<T> datas;

    public MyBaseAdapter(Context ctx, List<T> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view then asks getItem for nothing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
