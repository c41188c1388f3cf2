// Stand-in for Baidu map SDK's Overlay: one thing added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null)
            map.overlays.remove(this);
    }
}
