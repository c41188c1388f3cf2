// Stand-in for Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    Overlay newOverlay() {
        return new Overlay();
    }
}
