// Stand-in for Baidu map SDK's BitmapDescriptor: an icon the stand-in map never draws.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
