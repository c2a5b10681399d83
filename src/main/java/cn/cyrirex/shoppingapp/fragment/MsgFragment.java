/*
 * Inflates the messages layout under the shared title bar, sets the title 消息 and hides the back
 * arrow, as this is a top-level tab.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseFragment;

/**
 * The messages tab: the IM kit's conversation list under the title bar.
 */
public class MsgFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        // Lets the root pad itself for the status bar and other system windows.
        view.setFitsSystemWindows(true);
        view.findViewById(R.id.iv_base_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_base_title)).setText("消息");
        return view;
    }
}
