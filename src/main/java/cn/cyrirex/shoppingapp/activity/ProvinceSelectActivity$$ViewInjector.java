/*
 * Binds the province list screen's views: the title text, the left and right header containers,
 * the ListView and the loading layout. Each is looked up by id in source and cast to its field's
 * type, and reset nulls all five fields.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

public class ProvinceSelectActivity$$ViewInjector<T extends ProvinceSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Called from initView after setContentView, so every id must be present in the inflated list
   * layout; a missing one makes findRequiredView fail.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.imgbtn_left, "field 'imgbtn_left'");
    target.imgbtn_left = finder.castView(view, R.id.imgbtn_left, "field 'imgbtn_left'");
    view = finder.findRequiredView(source, R.id.tvbtn_right, "field 'tvbtn_right'");
    target.tvbtn_right = finder.castView(view, R.id.tvbtn_right, "field 'tvbtn_right'");
    view = finder.findRequiredView(source, R.id.lv_choose, "field 'lv_choose'");
    target.lv_choose = finder.castView(view, R.id.lv_choose, "field 'lv_choose'");
    view = finder.findRequiredView(source, R.id.loading_layout_talent, "field 'loading_layout_talent'");
    target.loading_layout_talent = finder.castView(view, R.id.loading_layout_talent, "field 'loading_layout_talent'");
  }

  @Override public void reset(T target) {
    target.txt_title = null;
    target.imgbtn_left = null;
    target.tvbtn_right = null;
    target.lv_choose = null;
    target.loading_layout_talent = null;
  }
}
