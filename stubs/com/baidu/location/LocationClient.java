// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (not served here). It is
// the device's position: start() reports the fix written in the settings file
// /com/baidu/location/location.properties (on the classpath: lat, lon, city, street, address,
// locType) to the registered listeners, on the main thread. Without a usable file the fix is
// TypeServerError at 0,0. Address fields are filled only if the option asks for them.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

    private static final String SETTINGS = "/com/baidu/location/location.properties";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation(option.needAddress);
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            // A scan span of 1 s or more keeps reporting until stop(); otherwise one fix per start().
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts locating; the first fix arrives on the main thread after this call returns. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    /** Stops locating; no fix is reported after this. */
    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation readLocation(boolean needAddress) {
        BDLocation location = new BDLocation();
        Properties p = new Properties();
        try (InputStream in = LocationClient.class.getResourceAsStream(SETTINGS)) {
            if (in == null) {
                return location;
            }
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(p.getProperty("lat", "").trim()));
            location.setLongitude(Double.parseDouble(p.getProperty("lon", "").trim()));
        } catch (NumberFormatException e) {
            location.setLatitude(0);
            location.setLongitude(0);
            return location;
        }
        String type = p.getProperty("locType", String.valueOf(BDLocation.TypeNetWorkLocation)).trim();
        try {
            location.setLocType(Integer.parseInt(type));
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeNetWorkLocation);
        }
        if (needAddress) {
            location.setCity(emptyToNull(p.getProperty("city")));
            location.setStreet(emptyToNull(p.getProperty("street")));
            location.setAddrStr(emptyToNull(p.getProperty("address")));
        }
        return location;
    }

    private static String emptyToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
