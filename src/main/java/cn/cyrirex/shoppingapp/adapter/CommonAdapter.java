package cn.cyrirex.shoppingapp.adapter;

import android.content.Context;

import cn.cyrirex.shoppingapp.utils.Photo_Take_Util;

import java.util.List;

/**
 * Base adapter for lists that take photos; currentUtil is the photo helper the rows use.
 */
public abstract class CommonAdapter<T> extends MyBaseAdapter<T> {
    public Photo_Take_Util currentUtil;

    public CommonAdapter(Context ctx, List<T> datas) {
        super(ctx, datas);
    }
}
