/*
 * Payment states, each with an int code, a display label and a hex colour string. getPayState
 * finds a state by scanning for its code.
 */
package com.tz.sdkplatform.enums;

public enum PayStateEnum {
	None(-1,"",""), StayPayment(0,"待付款","#CC8C00"), Paymented(1,"已付款","#009C4B"), PaymentFaild(2,"付款失败","#969696");
	private PayStateEnum(int value, String text, String color){
		this.value = value;
		this.text = text;
		this.color = color;
	}
	
	private int value=0;
	private String text="";
	private String color="";
	
	public int getValue(){
		return value;
	}
	
	public String getText(){
		return text;
	}
	
	public String getColor(){
		return color;
	}
	
	public final static PayStateEnum getPayState(int value){
		for(PayStateEnum type : values()){
			if(type.getValue()==value){
				return type;
			}
		}
		// Any code other than -1, 0, 1 or 2 returns null. Code -1 maps to None, whose label and
		// colour are empty.
		return null;
	}
}
