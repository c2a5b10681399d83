/*
 * Binds the fourteen views that WalletActivity declares with @InjectView: the back icon, the
 * title, four TextViews that show wallet amounts and eight RelativeLayout rows. ButterKnife calls
 * inject after the activity sets its content view, and every lookup is required, so a layout
 * missing any of these ids fails there rather than leaving a null field. reset nulls the same
 * fields so the activity no longer holds its views.
 */
package cn.cyrirex.shoppingapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.R;

public class WalletActivity$$ViewInjector<T extends WalletActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair finds one id in the source and casts it to the type of the matching field; the
   * quoted name appears in the failure message if the id is absent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_base_back, "field 'ivBaseBack'");
    target.ivBaseBack = finder.castView(view, R.id.iv_base_back, "field 'ivBaseBack'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    // The four amount TextViews (tvWalletMoney, tvWalletCanmoney, tvWalletJiaoyi, tvWalletTixian)
    // are the ones WalletActivity fills from the wallet response.
    view = finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.tvWalletMoney = finder.castView(view, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    view = finder.findRequiredView(source, R.id.tv_wallet_canmoney, "field 'tvWalletCanmoney'");
    target.tvWalletCanmoney = finder.castView(view, R.id.tv_wallet_canmoney, "field 'tvWalletCanmoney'");
    // The rl_ ids are RelativeLayout rows; WalletActivity attaches its click listener to the rows
    // and the back icon, not to the amount texts.
    view = finder.findRequiredView(source, R.id.rl_wallet_canmoney, "field 'rlWalletCanmoney'");
    target.rlWalletCanmoney = finder.castView(view, R.id.rl_wallet_canmoney, "field 'rlWalletCanmoney'");
    view = finder.findRequiredView(source, R.id.tv_wallet_jiaoyi, "field 'tvWalletJiaoyi'");
    target.tvWalletJiaoyi = finder.castView(view, R.id.tv_wallet_jiaoyi, "field 'tvWalletJiaoyi'");
    view = finder.findRequiredView(source, R.id.rl_wallet_jiaoyi, "field 'rlWalletJiaoyi'");
    target.rlWalletJiaoyi = finder.castView(view, R.id.rl_wallet_jiaoyi, "field 'rlWalletJiaoyi'");
    view = finder.findRequiredView(source, R.id.tv_wallet_tixian, "field 'tvWalletTixian'");
    target.tvWalletTixian = finder.castView(view, R.id.tv_wallet_tixian, "field 'tvWalletTixian'");
    view = finder.findRequiredView(source, R.id.rl_wallet_tixian, "field 'rlWalletTixian'");
    target.rlWalletTixian = finder.castView(view, R.id.rl_wallet_tixian, "field 'rlWalletTixian'");
    view = finder.findRequiredView(source, R.id.rl_wallet_recharge, "field 'rlWalletRecharge'");
    target.rlWalletRecharge = finder.castView(view, R.id.rl_wallet_recharge, "field 'rlWalletRecharge'");
    // tvWalletBandstate is bound here even though WalletActivity never writes to it.
    view = finder.findRequiredView(source, R.id.tv_wallet_bandstate, "field 'tvWalletBandstate'");
    target.tvWalletBandstate = finder.castView(view, R.id.tv_wallet_bandstate, "field 'tvWalletBandstate'");
    view = finder.findRequiredView(source, R.id.rl_wallet_bandcar, "field 'rlWalletBandcar'");
    target.rlWalletBandcar = finder.castView(view, R.id.rl_wallet_bandcar, "field 'rlWalletBandcar'");
    view = finder.findRequiredView(source, R.id.rl_wallet_mingxi_tixian, "field 'rlWalletMingxiTixian'");
    target.rlWalletMingxiTixian = finder.castView(view, R.id.rl_wallet_mingxi_tixian, "field 'rlWalletMingxiTixian'");
    view = finder.findRequiredView(source, R.id.rl_wallet_mingxi_chongzhi, "field 'rlWalletMingxiChongzhi'");
    target.rlWalletMingxiChongzhi = finder.castView(view, R.id.rl_wallet_mingxi_chongzhi, "field 'rlWalletMingxiChongzhi'");
  }

  /**
   * Clears every field that inject set, in the same order, so none of them outlive the layout.
   */
  @Override public void reset(T target) {
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvWalletMoney = null;
    target.tvWalletCanmoney = null;
    target.rlWalletCanmoney = null;
    target.tvWalletJiaoyi = null;
    target.rlWalletJiaoyi = null;
    target.tvWalletTixian = null;
    target.rlWalletTixian = null;
    target.rlWalletRecharge = null;
    target.tvWalletBandstate = null;
    target.rlWalletBandcar = null;
    target.rlWalletMingxiTixian = null;
    target.rlWalletMingxiChongzhi = null;
  }
}
