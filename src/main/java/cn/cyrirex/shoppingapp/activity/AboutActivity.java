/*
 * Shows a fixed title, the version name from PackageUtils after the label 版本号：, and a back arrow
 * that finishes the activity.
 */
package cn.cyrirex.shoppingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.utils.PackageUtils;

/**
 * 关于我们: the app and its version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_base_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号：" + PackageUtils.getVersionName(this));
        // The back arrow in the shared title bar only closes this screen and sets no result.
        findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
