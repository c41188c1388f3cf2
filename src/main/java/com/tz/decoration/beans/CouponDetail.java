/*
 * Full detail of one coupon: its identity, look, face values, scope, validity window, code and
 * claim state. Every field is a plain stored value that defaults to an empty string or 0. No
 * getter derives anything, so rules such as sold-out status must be worked out by callers from the
 * fields.
 */
package com.tz.decoration.beans;

public class CouponDetail {
	private String id = "";// 优惠券Id String 是 优惠券Id
	private String name = "";// 优惠券名称String 是 优惠券名称
	private String logoImage = "";// 优惠券图片地址String 是 优惠券图片地址
	/**
	 * couponType is stored as a raw int; nothing here rejects codes outside those listed, and it
	 * stays 0 when the response omits it.
	 */
	private int couponType = 0;// 优惠券类型Int 是 1:满x元减y元,2:折扣,3:免运费,4:兑换券
	private String bgColour = "";// 优惠券背景颜色String 是
	/**
	 * value1 and value2 are text, so their meaning depends on couponType, and any numeric use
	 * needs parsing by the caller.
	 */
	private String value1 = "";// 优惠券面值String 是
	private String value2 = "";// String 是 1:满x元减y元(满多少)
	private String description = "";// 优惠券描述String 是
	private int founderType = 0;//发起方 1:平台
	private String useScope = "";// 优惠券使用范围，可选，例：ALL:全场可用
	/**
	 * startOn and endOn are longs that default to 0; this class does not check that startOn comes
	 * before endOn.
	 */
	private long startOn = 0;// 开始时间
	private long endOn = 0;// 结束时间
	private String memo = "";// 优惠券备注
	/**
	 * codeString stays empty until a setter fills it, so an empty string is what callers see for a
	 * coupon without a code.
	 */
	private String codeString = "";// 优惠券券码
	/**
	 * Nothing keeps state in step with the counts: totalCount 100 and receiveCount 100 can arrive
	 * together with any state value, so callers decide which to trust.
	 */
	private int state = 0;// 优惠券状态1:可领取，2:已经全部领完，3:已领取
	private int totalCount = 0;// 总数量Int 是 如果totalCount与receiveCount相同，则表示已领完
	private int receiveCount = 0;// 已领数量Int 是
	
	public String getBgColour() {
		return bgColour;
	}
	public String getCodeString() {
		return codeString;
	}
	public int getCouponType() {
		return couponType;
	}
	public String getDescription() {
		return description;
	}
	public long getEndOn() {
		return endOn;
	}
	public int getFounderType() {
		return founderType;
	}
	public String getId() {
		return id;
	}
	public String getLogoImage() {
		return logoImage;
	}
	public String getMemo() {
		return memo;
	}
	public String getName() {
		return name;
	}
	public int getReceiveCount() {
		return receiveCount;
	}
	public long getStartOn() {
		return startOn;
	}
	public int getState() {
		return state;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public String getUseScope() {
		return useScope;
	}
	public String getValue1() {
		return value1;
	}
	public String getValue2() {
		return value2;
	}
	public void setBgColour(String bgColour) {
		this.bgColour = bgColour;
	}
	public void setCodeString(String codeString) {
		this.codeString = codeString;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEndOn(long endOn) {
		this.endOn = endOn;
	}
	public void setFounderType(int founderType) {
		this.founderType = founderType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}
	public void setStartOn(long startOn) {
		this.startOn = startOn;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setUseScope(String useScope) {
		this.useScope = useScope;
	}
	public void setValue1(String value1) {
		this.value1 = value1;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	
	
}
