// Stand-in for Baidu location SDK's LocationClient. It has no positioning service: each start or request
// reports the fix given by the setting baidu.location ("lat,lng[,city[,cityCode]]"), else none.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignores the option, so no scan interval ever repeats a report; Baidu's client honours its
     * mode, coordinate type and interval.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        String setting = System.getProperty("baidu.location");
        if (!started || setting == null)
            return;
        String[] parts = setting.split(",");
        final BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.city = parts.length > 2 ? parts[2].trim() : null;
        location.cityCode = parts.length > 3 ? parts[3].trim() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
                    l.onReceiveLocation(location);
            }
        });
    }

    public void requestOfflineLocation() {
        requestLocation();
    }
}
