/*
 * Plain holder for the signed-in user's profile, login tokens, IM account, location, role data and
 * service base address, with one getter and setter per field and no other logic. AICacheInfoBLL
 * turns it to JSON, encrypts it and stores it under one fixed key. Its updateUserInfo path reads
 * the cached copy back and replaces only the base address.
 */
package com.tz.decoration.beans;

/**
 * @className: UserInfo
 * @classDescription: 用户信息
 * 
 */
public class UserInfo {
	/**
	 * Every String field starts as "", so a fresh UserInfo (the kind getUAIData returns when
	 * nothing is cached) yields empty strings, not null, until a setter stores null.
	 */
	private String id = "";

	private String name = "";

	private String loginName = "";

	private String avatar = "";

	private String phone = "";

	private String email = "";

	/**
	 * Plain int with default 0. The code here gives no meaning to any gender value.
	 */
	private int gender = 0;

	/**
	 * 存储用户返回的IM账号
	 */
	private String imAccount = "";

	/**
	 * Kept next to imAccount as plain text inside the object; encryption happens only when
	 * AICacheInfoBLL writes the JSON to the database.
	 */
	private String imPassword = "";

	/**
	 * An int flag with default 0. Nothing in this class checks or limits its range.
	 */
	private int isfirst = 0;

	/**
	 * 纬度信息
	 */
	private Double lat = null;

	/**
	 * Latitude and longitude are boxed Double with a null default, unlike the other fields, so "no
	 * location" is null; unboxing an unset value to double throws NullPointerException.
	 */
	private Double lon = null;

	/**
	 * 区域代码
	 */
	private String regionCode = "";

	/**
	 * 用户状态
	 */
	private int state = 0;

	/**
	 * 用户密码
	 */
	private String password = "";

	/**
	 * 登陆时选择的设备类型
	 */
	private int deviceType = 0;

	/**
	 * The token fields keep their underscore names. expires_in is a String, so any numeric use
	 * needs parsing by the caller.
	 */
	private String access_token = "";

	private String refresh_token = "";

	private String openid = "";

	private String expires_in = "";

	/**
	 * 接入地址
	 */
	private String baseUrl = "";

	/**
	 * 用户角色
	 */
	private int roles = 0;

	/**
	 * 邀请码
	 */
	private String inviteCode = "";

	/**
	 * 多重角色
	 */
	private String amountRoles = "";

	/**
	 * Getters return the stored reference unchanged, with no defaulting or trimming.
	 */
	public String getAccess_token() {
		return access_token;
	}

	public String getAmountRoles() {
		return amountRoles;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getEmail() {
		return email;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public int getGender() {
		return gender;
	}

	public String getId() {
		return id;
	}

	public String getImAccount() {
		return imAccount;
	}

	public String getImPassword() {
		return imPassword;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public int getIsfirst() {
		return isfirst;
	}

	public Double getLat() {
		return lat;
	}

	public String getLoginName() {
		return loginName;
	}

	public Double getLon() {
		return lon;
	}

	public String getName() {
		return name;
	}

	public String getOpenid() {
		return openid;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public int getRoles() {
		return roles;
	}

	public int getState() {
		return state;
	}

	/**
	 * Setters accept null and overwrite the "" default with it.
	 */
	public void setAccess_token(final String access_token) {
		this.access_token = access_token;
	}

	public void setAmountRoles(final String amountRoles) {
		this.amountRoles = amountRoles;
	}

	public void setAvatar(final String avatar) {
		this.avatar = avatar;
	}

	/**
	 * baseUrl is the only field that AICacheInfoBLL's type 2 merge copies from a new UserInfo into
	 * the cached one.
	 */
	public void setBaseUrl(final String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setDeviceType(final int deviceType) {
		this.deviceType = deviceType;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public void setExpires_in(final String expires_in) {
		this.expires_in = expires_in;
	}

	public void setGender(final int gender) {
		this.gender = gender;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setImAccount(final String imAccount) {
		this.imAccount = imAccount;
	}

	public void setImPassword(final String imPassword) {
		this.imPassword = imPassword;
	}

	public void setInviteCode(final String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setIsfirst(final int isfirst) {
		this.isfirst = isfirst;
	}

	public void setLat(final Double lat) {
		this.lat = lat;
	}

	public void setLoginName(final String loginName) {
		this.loginName = loginName;
	}

	public void setLon(final Double lon) {
		this.lon = lon;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setOpenid(final String openid) {
		this.openid = openid;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public void setRefresh_token(final String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public void setRegionCode(final String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRoles(final int roles) {
		this.roles = roles;
	}

	public void setState(final int state) {
		this.state = state;
	}
}
