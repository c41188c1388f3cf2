/*
 * Marks a fund-detail entry as income or spending, each with an int code and display text; None
 * has code 0 and empty text.
 */
package com.tz.decoration.commondata.menus;

/**
 * 资金明细中收入/支出的枚举
 */
public enum InOrOutType {
	None(0,""),
	/**
	 * 收入
	 */
	Income(1,"收入"),
	
	/**
	 * 支出
	 */
	Spending(2,"支出");
	
   InOrOutType(int value,String text){
		this.value = value;
		this.text = text;
	}
   
	private int value  = 0;
	private String text = "";
	
	public int getValue() {
		return value;
	}
	
	public String getText(){
		return this.text;
	}
	
	/**
	 * Returns the constant whose code equals value, so 2 gives Spending, and returns null for any
	 * code outside 0 to 2.
	 */
	public static final InOrOutType getInOrOutType(int value){
		InOrOutType[] inOrOutTypes = InOrOutType.values();
		for(InOrOutType inOrOutType : inOrOutTypes){
			if(inOrOutType.getValue() == value){
				return inOrOutType;
			}
		}
		return null;
	}
    
}
