package com.tz.sdkplatform.enums;

/**
 * Constants have no explicit values, so reordering changes each ordinal().
 */
public enum PaymentDetailGroupType {
	/**
	 * 按月分类
	 */
	Month, 
	/**
	 * 按业务类型
	 */
	BizType, 
	/**
	 * 按支付状态
	 */
	PayState
}
