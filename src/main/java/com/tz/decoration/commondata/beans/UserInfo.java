/*
 * Holds one user's profile and session data: identity and contact fields, location, tokens, role
 * values, counters and a list of MallListItem. Each accessor reads or replaces one field directly
 * and validates nothing, so callers see the defaults below for any field that was never set. Some
 * values appear under both camelCase and snake_case names, such as loginName and login_name or
 * inviteCode and invite_code. Each spelling is a separate field, and writing one never updates the
 * other.
 */
package com.tz.decoration.commondata.beans;

import com.tz.hdbusiness.beans.MallListItem;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    private String id = "";
    private String name = "";
    private String loginName = "";
    private String avatar = "";
    private String phone = "";
    private String email = "";
    private String gender = "";
    private int isfirst = 0;
    /**
     * Latitude and longitude are boxed Doubles that start as null, not 0, so an unset location
     * differs from a real point at 0,0. Unboxing getLat or getLon into a double before either is
     * set throws NullPointerException.
     */
    private Double lat = null;
    private Double lon = null;
    private String regionCode = "";
    private int state = 0;

    private String password = "";
    private int deviceType = 0;

    /**
     * The tokens, openid and expires_in are strings that default to "". Because expires_in is
     * text, any expiry arithmetic must parse it first and handle the empty default.
     */
    private String access_token = "";
    private String refresh_token = "";
    private String openid = "";
    private String expires_in = "";
    private String baseUrl = "";
    /**
     * roles is a bit mask of PermissionsTypes values (HDCommonUtils.matchPermissions).
     */
    private int roles = 0;
    private String inviteCode = "";
    /**
     * amountRoles is a String and is not derived from the roles bit mask above, so setRoles leaves
     * it unchanged.
     */
    private String amountRoles = "";

    /**
     * The six counters start at 0 and are replaced whole by their setters; nothing here increments
     * them or keeps them non-negative.
     */
    private int messageCount = 0;
    private int orderCount = 0;
    private int favoriteCount = 0;
    private int couponCount = 0;
    private int salesOrderCount = 0;
    private int bagCount = 0;
    /**
     * myTotalFund, userDesc, storeAddress and vendorPhone default to null rather than 0 or "" like
     * the fields above, so callers must null-check these four getters before use.
     */
    private Double myTotalFund = null;
    private String userDesc = null;
    private String storeAddress = null;
    private String vendorPhone = null;
    private String imAccount = "";
    private String imPassword = "";

    /**
     * This snake_case group sits beside the camelCase fields. role_value is an int of its own,
     * separate from roles, and user_uid is separate from id, so setRoles and setId change neither.
     */
    private String session_key = "";
    private boolean is_new_user = false;
    private String user_uid = "";
    private String login_name = "";
    private int role_value = 0;
    private String vendor_uid = "";
    private String invite_code = "";
    /**
     * Starts as an empty ArrayList, and getMall_info returns this same object, so adding to the
     * result changes this UserInfo. After setMall_info(null) the getter returns null, unlike
     * UserMallInfo.getMallList, which substitutes an empty list.
     */
    private List<MallListItem> mall_info = new ArrayList<MallListItem>();

    public String getAccess_token() {
        return access_token;
    }

    public String getAmountRoles() {
        return amountRoles;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBagCount() {
        return bagCount;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getCouponCount() {
        return couponCount;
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

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInvite_code() {
        return invite_code;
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

    public String getLogin_name() {
        return login_name;
    }

    public Double getLon() {
        return lon;
    }

    public List<MallListItem> getMall_info() {
        return mall_info;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public Double getMyTotalFund() {
        return myTotalFund;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public int getOrderCount() {
        return orderCount;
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

    public int getRole_value() {
        return role_value;
    }

    public int getRoles() {
        return roles;
    }

    public int getSalesOrderCount() {
        return salesOrderCount;
    }

    public String getSession_key() {
        return session_key;
    }

    public int getState() {
        return state;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public String getVendor_uid() {
        return vendor_uid;
    }

    /**
     * Named is_new_user() to match the field, while the setter is setIs_new_user; the two names
     * differ in form, so code that looks them up by name must use each as written.
     */
    public boolean is_new_user() {
        return is_new_user;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAmountRoles(String amountRoles) {
        this.amountRoles = amountRoles;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setIsfirst(int isfirst) {
        this.isfirst = isfirst;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMall_info(List<MallListItem> mall_info) {
        this.mall_info = mall_info;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setMyTotalFund(Double myTotalFund) {
        this.myTotalFund = myTotalFund;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRole_value(int role_value) {
        this.role_value = role_value;
    }

    /**
     * Replaces the whole bit mask. To add one permission, OR it into getRoles() and pass the
     * result: current roles 5 (binary 101) OR 2 gives 7 (binary 111), whereas passing 2 alone
     * would drop the other two bits.
     */
    public void setRoles(int roles) {
        this.roles = roles;
    }

    public void setSalesOrderCount(int salesOrderCount) {
        this.salesOrderCount = salesOrderCount;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public void setVendorPhone(String vendorPhone) {
        this.vendorPhone = vendorPhone;
    }

    public void setVendor_uid(String vendor_uid) {
        this.vendor_uid = vendor_uid;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }
}
