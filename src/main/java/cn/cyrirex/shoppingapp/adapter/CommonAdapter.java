/*
 * An abstract BaseAdapter that adds one public field, currentUtil, for subclasses and callers to
 * share a Photo_Take_Util.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.widget.BaseAdapter;

import cn.cyrirex.shoppingapp.utils.Photo_Take_Util;

/**
 * Base adapter for lists that take photos; currentUtil is the photo helper the rows use.
 */
public abstract class CommonAdapter extends BaseAdapter {
    public Photo_Take_Util currentUtil;
}
