// Stand-in for Baidu map SDK's MapStatusUpdate; the stand-in map has no camera.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
