/*
 * Shows the help page written in its layout under the title 使用帮助; the back arrow only finishes the
 * activity.
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;

/**
 * 使用帮助: a short guide to the app; the text is in the layout.
 */
public class ProvisionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision);
        ((TextView) findViewById(R.id.tv_base_title)).setText("使用帮助");
        // No result is set, so a caller waiting for one gets RESULT_CANCELED.
        findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
