/*
 * Binds the five row views of a band list item into a BandAdapter.ViewHolder, and clears them
 * again. ButterKnife calls inject with a finder and the row view; each field is looked up by its
 * resource id and then cast to the field's declared type.
 */
package cn.cyrirex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class BandAdapter$ViewHolder$$ViewInjector<T extends BandAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws when its id is not found in the source, and the quoted field name
   * goes into the message. So when inject returns normally, none of the five fields is null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_band_image, "field 'ivBandImage'");
    target.ivBandImage = finder.castView(view, R.id.iv_band_image, "field 'ivBandImage'");
    view = finder.findRequiredView(source, R.id.tv_band_name, "field 'tvBandName'");
    target.tvBandName = finder.castView(view, R.id.tv_band_name, "field 'tvBandName'");
    view = finder.findRequiredView(source, R.id.tv_band_unpinless, "field 'tvBandUnpinless'");
    target.tvBandUnpinless = finder.castView(view, R.id.tv_band_unpinless, "field 'tvBandUnpinless'");
    view = finder.findRequiredView(source, R.id.tv_band_statue, "field 'tvBandStatue'");
    target.tvBandStatue = finder.castView(view, R.id.tv_band_statue, "field 'tvBandStatue'");
    view = finder.findRequiredView(source, R.id.tv_band_cardnum, "field 'tvBandCardnum'");
    target.tvBandCardnum = finder.castView(view, R.id.tv_band_cardnum, "field 'tvBandCardnum'");
  }

  /**
   * Sets the same five fields that inject filled back to null, so the holder no longer refers to
   * the row's views.
   */
  @Override public void reset(T target) {
    target.ivBandImage = null;
    target.tvBandName = null;
    target.tvBandUnpinless = null;
    target.tvBandStatue = null;
    target.tvBandCardnum = null;
  }
}
