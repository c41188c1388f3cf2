package com.tz.decoration.common.beans;

/**
 * Bean holding the device IMEI, which is empty until it is set.
 */
public class DeviceInfo {

    private String imei = "";

    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
}
