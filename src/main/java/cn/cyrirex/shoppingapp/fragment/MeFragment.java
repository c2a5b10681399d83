/*
 * Shows the merchant centre screen: a header, the logged-in user's avatar and name, and four rows
 * that each open another activity. onCreateView binds the views, makes the fragment the click
 * listener for all four rows and fills the profile from MyApplication, and onClick then routes
 * each click by view id.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.activity.EvaluationActivity;
import cn.cyrirex.shoppingapp.activity.FittingActivity;
import cn.cyrirex.shoppingapp.activity.SettingActivity;
import cn.cyrirex.shoppingapp.activity.WalletActivity;
import cn.cyrirex.shoppingapp.base.BaseFragment;
import cn.cyrirex.shoppingapp.bean.LoginBean;

import io.rong.imageloader.core.ImageLoader;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.iv_me_icon)
    ImageView ivMeIcon;
    @InjectView(R.id.tv_me_name)
    TextView tvMeName;
    @InjectView(R.id.ll_me_qianbao)
    LinearLayout llMeQianbao;
    @InjectView(R.id.ll_me_message)
    LinearLayout llMeMessage;
    @InjectView(R.id.ll_me_pingjia)
    LinearLayout llMePingjia;
    @InjectView(R.id.ll_me_setting)
    LinearLayout llMeSetting;
    private String user_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        view.setFitsSystemWindows(true);
        ButterKnife.inject(this, view);

        ivBaseBack.setVisibility(View.GONE);
        tvBaseTitle.setText("商户中心");
        llMeQianbao.setOnClickListener(this);
        llMeMessage.setOnClickListener(this);
        llMePingjia.setOnClickListener(this);
        llMeSetting.setOnClickListener(this);
        // The login result and the stored status are read with no null checks, so both must
        // already be stored in MyApplication before this view is created.
        LoginBean loginBean = MyApplication.getLoginBean();
        user_id = loginBean.result.user_id;
        // The logo and username are filled in only when the stored status equals "1"; otherwise
        // the layout's own defaults stay.
        if (MyApplication.get("status").equals("1")) {
            ImageLoader.getInstance().displayImage(MyApplication.get("logo"), ivMeIcon);
            tvMeName.setText(loginBean.result.username);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the four rows registered in onCreateView send
        // clicks here, and each case starts a new activity from the fragment's context field.
        switch (v.getId()) {
            case R.id.ll_me_qianbao:
                startActivity(new Intent(context, WalletActivity.class));
                break;
            case R.id.ll_me_message:
                startActivity(new Intent(context, FittingActivity.class));
                break;
            case R.id.ll_me_pingjia:
                startActivity(new Intent(context, EvaluationActivity.class));
                break;
            case R.id.ll_me_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view is destroyed.
        ButterKnife.reset(this);
    }
}
