// Stand-in for Baidu map SDK's MyLocationData and its Builder; the stand-in map draws no location dot.
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public Builder accuracy(float radius) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        /**
         * Keeps none of the values set on the builder, unlike Baidu's builder.
         */
        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
