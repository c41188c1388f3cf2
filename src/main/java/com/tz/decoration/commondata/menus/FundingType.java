/*
 * Names funding categories with int codes from 0 to 4, None being 0.
 */
package com.tz.decoration.commondata.menus;

/**
 * 资金类型
 */
public enum FundingType {
	None(0),
	/**
	 * 资金明细
	 */
	FundDetail(1),
	
	/**
	 * 返利
	 */
	Rebates(2),
	
	/**
	 * 分佣
	 */
	Commission(3),
	
	/**
	 * 门店补贴
	 */
	Subsidies(4);
	
   FundingType(int value){
		this.value = value;
	}
	private int value  = 0;
	public int getValue() {
		return value;
	}
	/**
	 * Does a linear scan over values(): getFundingType(0) returns None, while an unknown code such
	 * as 5 or -1 returns null.
	 */
	public static final FundingType getFundingType(int value){
		FundingType[] fundingTypes = FundingType.values();
		for(FundingType fundingType :fundingTypes){
			if(fundingType.getValue() == value){
				return fundingType;
			}
		}
		return null;
	}
}
