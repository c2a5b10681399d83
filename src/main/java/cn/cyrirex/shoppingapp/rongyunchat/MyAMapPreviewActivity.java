/*
 * Displays a chat location message passed in the launching intent. The activity inflates its
 * layout, sets the screen title, writes the place name and "lat, lng" into two text views, and
 * closes when the back icon is tapped.
 */
package cn.cyrirex.shoppingapp.rongyunchat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.cyrirex.shoppingapp.R;

import io.rong.message.LocationMessage;

/**
 * Shows the place of a chat location message (extra "location"): its name and coordinates. No
 * map SDK is used.
 */
public class MyAMapPreviewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_preview);
        ((TextView) findViewById(R.id.tv_base_title)).setText("位置信息");
        // Callers must put a LocationMessage under "location". Without it, location is null and
        // the getPoi call on the next line throws.
        LocationMessage location = getIntent().getParcelableExtra("location");
        ((TextView) findViewById(R.id.tv_location_poi)).setText(location.getPoi());
        ((TextView) findViewById(R.id.tv_location_latlng)).setText(location.getLat() + ", " + location.getLng());
        findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
