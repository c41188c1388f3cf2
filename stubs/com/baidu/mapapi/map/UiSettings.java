// Stand-in for Baidu map SDK's UiSettings; the stand-in map has no gestures or compass.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
