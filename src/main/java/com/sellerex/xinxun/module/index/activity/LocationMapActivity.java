/*
 * Shows one map marker at the coordinates passed in the lng and lat extras, prints both as text,
 * and closes from the back icon.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.sellerex.xinxun.R;

/**
 * 店铺位置: 在地图上标出 "lng"/"lat" 传入的经纬度
 */
public class LocationMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        Intent intent = getIntent();
        double lng = intent.getDoubleExtra("lng", 0);
        // Missing extras default to 0, which puts the marker at latitude 0, longitude 0.
        double lat = intent.getDoubleExtra("lat", 0);
        TextView position_tv = (TextView) findViewById(R.id.position_tv);
        position_tv.setText("经度:" + lng + "\n纬度:" + lat);
        ((MapView) findViewById(R.id.map_view)).showMarker(new LatLng(lat, lng));
        ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
