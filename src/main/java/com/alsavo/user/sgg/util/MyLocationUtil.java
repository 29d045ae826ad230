package com.alsavo.user.sgg.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: the constructor starts locating, once a second, and reports the first fix (GPS or
 * network) with its address to sussessLocation, then stops. When maxTimes reports in a row bring
 * no fix, it reports error() and stops.
 */
public class MyLocationUtil {

    private LocationClient mLocationClient;
    private MyLocationListener mListener;
    private int maxTimes;
    private int times;

    /**
     * maxTimes counts callbacks, which arrive about once a second, so 10 means about ten seconds
     * before error(). A maxTimes of 0 or 1 reports error on the first failed callback.
     */
    public MyLocationUtil(Context context, MyLocationListener listener, int maxTimes) {
        this.mListener = listener;
        this.maxTimes = maxTimes;
        // The application context keeps the client from holding on to the caller.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A 1000 ms scan span sets the once-a-second repeat that the times count relies on.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onLocation(location);
            }
        });
        mLocationClient.start();
    }

    private void onLocation(BDLocation location) {
        // Counted before the check, so a fix on the last allowed try is still reported as success.
        times++;
        // Only GPS and network fixes count. A null location or any other type is a failed try.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            mLocationClient.stop();
            mListener.sussessLocation(location.getLatitude(), location.getLongitude(), location);
        } else if (times >= maxTimes) {
            mLocationClient.stop();
            mListener.error();
        }
    }

    public interface MyLocationListener {
        /**
         * A fix: latitude, longitude, and the whole location (city, street, address text).
         */
        void sussessLocation(double lat, double lon, BDLocation location);

        /**
         * 获取不到经纬度
         */
        void error();
    }
}
