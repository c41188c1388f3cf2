/*
 * Carries only a response status, an int code plus a request id and an error message, with no data
 * payload; fields default to 0 and empty strings, so reading an unfilled result never yields null.
 */
package com.tz.merchant.beans;

/**
 * 此类用于存放最新返回的新的接口的 状态
 */
public class ResultNewEntity {
	//提供一个返回值对象，没有任何data值，用于存放 code  error_msg
	private int 		code 			= 0;
	private String 	request_id 	= "";
	private String 	error_msg 	= "";
	public int getCode() {
		return code;
	}
	public String getError_msg() {
		return error_msg;
	}
	public String getRequest_id() {
		return request_id;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}
}
