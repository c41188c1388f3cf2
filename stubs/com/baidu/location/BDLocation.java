// Stand-in for Baidu location SDK's BDLocation: one location fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    double latitude, longitude;
    String city, cityCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0;
    }

    /**
     * Always 0 in this stub, whereas Baidu's BDLocation reports the kind of result or error here.
     */
    public int getLocType() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return null;
    }

    public String getCityCode() {
        return cityCode;
    }
}
