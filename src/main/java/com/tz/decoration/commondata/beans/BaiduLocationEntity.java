/*
 * Holds one location result as plain mutable properties: latitude and longitude, an integer
 * location type, address text split into province, city and district, a city code, a direction and
 * a radius. No field is derived from another, and each getter returns exactly what its setter last
 * stored.
 */
package com.tz.decoration.commondata.beans;

public class BaiduLocationEntity {

	/**
	 * Every field starts at zero or an empty string, so a fresh instance returns those values
	 * rather than null until a setter is called.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private int locType = 0;
	private String addrStr = "";
	private String province = "";
	private String city = "";
	private String district = "";
	private float direction = 0;
	private String cityCode = "";
	private float radius = 0;

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public float getDirection() {
		return direction;
	}

	public String getDistrict() {
		return district;
	}

	public double getLatitude() {
		return latitude;
	}

	public int getLocType() {
		return locType;
	}

	/**
	 * The longitude field is read and written only through getLontitude and setLontitude.
	 */
	public double getLontitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public float getRadius() {
		return radius;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public void setLontitude(double longitude) {
		this.longitude = longitude;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

}
