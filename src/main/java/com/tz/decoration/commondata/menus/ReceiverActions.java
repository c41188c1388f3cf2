/*
 * Gives each notification action a fixed string reached through getValue. Two of these strings are
 * dotted names under com.tz.decoration, and the rest are digit strings. All thirty strings are
 * distinct, so a comparison on getValue singles out exactly one constant.
 */
package com.tz.decoration.commondata.menus;

/**
 * 接收器通知公共变量
 * 
 * @className ReceiverActions
 */
public enum ReceiverActions {
	/**
	 * 启用开启服务
	 */
	HDSERVICE_ACTION("com.tz.decoration.receiver.HDService"),
	/**
	 * 接收器广播动作
	 */
	TNT_RECEIVE_ACTION("1825261495"),
	/**
	 * 检查版本接收器广播动作
	 */
	VERSION_UPDATE_ACTION("com.tz.decoration.update.VERSION"),
	/**
	 * 广播登录事件发起重登录
	 */
	ReAuthAction("1672454165"),
	
	/**
	 * 关闭找回密码弹窗业务指令
	 */
	CLOSE_FIND_PASSWORD_WINDOWS("1400917803"),
	
	/**
	 * 网络状态改变接收器广播动作
	 */
	NETWORK_CHANGE("1286231617"),
	/**
	 * 更新用户昵称
	 */
	UPDATE_USER_NICK("1288941407"),

	/**
	 * 显示版本更新对话框
	 */
	VERSION_UPDATE_REMIND("1431058896"),
	
	/**
	 * pgyer update version
	 */
	PGY_VERSION_UPDATE("1101490857"),
	
	/**
	 * loginFirst activity close
	 */
	CLOSE_LOGIN_FIRST("1230329838"),
	
	/**
	 * 环境切换重启服务获取页面重新加载数据
	 * 官网地址，环境切换，当前用户已经登录
	 */
	SWITCH_SERVICE_ADDRESS_FOR_RELOAD("1738568940"),
	
	/**
	 * 确认订单提交成功
	 */
	CONFIRM_ORDER_SUBMIT("1675655888"),
	
	/**
	 * 请求提货码业务指令
	 */
	REQUEST_QICKUP_CODE("439379235"),
	
	/**
	 * 请求返利操作业务指令
	 */
	REQUEST_REBATE_CODE("516232758"),
	
	/**
	 * 根据品牌专区搜索商品
	 */
	BRAND_BENEFIT_SEARCH("2041585491"),
	
	/**
	 * 百度地图定位完成
	 */
	BAIDU_LOCATION_COMPLETED("2076466453"),
	
	/**
	 * 修改用户信息
	 */
	UPDATE_USER_IONFO("208006076"),
	
	/**
	 * 刷新惊爆货源列表
	 */
	REFRESH_SPECIAL_OFFER_LIST_FLAG("845524919"),
	
	/**
	 * 关闭商品详情
	 */
	CLOSE_PRODUCT_DETAIL_FLAG("439835104"),
	/**
	 * 刷新主页
	 */
	REFRESH_HOME_FLAG("308330057"),
	
	/**
	 * 刷新账户可用余额,积分
	 */
	UPDATE_ACCOUNT_FUNDS_FLAG("560726904"),
	
	/**
	 * 打开登录页面
	 */
	OPEN_LOGIN_ACTIVITY("1909750863"),
	
	/**
	 * 登录页面点击跳过按钮，关闭主页面
	 */
	FINISHED_MAIN_ACTIVITY_FLAG("1769670115"),
	
	/**
	 * 刷新订单详情操作指令
	 */
	REFRESH_ORDER_DETAIL_FLAG("1672330758"),
	
	/**
	 * 刷新订单列表操作指令
	 */
	REFRESH_ORDER_LIST_FLAG("1672330458"),
	
	/**
	 * 扫描预订单确认码
	 */
	SCAN_PREORDER_CODE("197038466"),
	/**
	 * 扫描领取礼包码
	 */
	SCAN_GIFT_CODE("113333550"),
	
	/**
	 * 扫描领取补贴码
	 */
	SCAN_SUBSIDE_CDOE("1697407086"),

	/**优惠券列表刷新**/
	COUPONS_LIST_REFRESH("1265874960"),

	/**优惠券详情重载**/
	COUPONS_DETAIL_RELOAD("217169636");
	
	/**
	 * The empty-string default is always replaced, because the constructor body runs after this
	 * initializer and every constant passes a value.
	 */
	private String value = "";
	
	ReceiverActions(String value) {
		this.value = value;
	}

	/**
	 * Returns the stored string unchanged; no method maps a string back to its constant, so a
	 * reverse match has to loop over values().
	 */
	public String getValue() {
		return value;
	}

}
