/*
 * Starts a location request when the process launches and keeps the latitude, longitude and city
 * of the first fix in static fields that the rest of the app reads.
 */
package com.sellerex.xinxun.core.app;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 应用入口,启动时定位,保存最近一次的经纬度和城市
 */
public class App extends Application {

    /**
     * These stay 0 and null until the fix arrives, because the callback runs after onCreate has
     * returned.
     */
    public static double lat;
    public static double lon;
    public static String city;

    @Override
    public void onCreate() {
        super.onCreate();
        final LocationClient client = new LocationClient(this);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                String locationCity = location.getCity();
                if (!TextUtils.isEmpty(locationCity)) {
                    // 去掉"市"字,与首页的城市名一致
                    city = locationCity.substring(0, locationCity.length() - 1);
                }
                // Stopping in the first callback makes this a single fix instead of continuous
                // updates.
                client.stop();
            }
        });
        client.start();
    }
}
