/*
 * Holds one record of the hdopenparams table as a plain bean. The class carries the table name and
 * each field carries its column name. It has fifteen string fields and one int field, each with a
 * getter and a setter. Nothing here validates or converts values: whatever a setter receives is
 * stored as it is.
 */
package com.tz.decoration.commondata.internal.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

@Table(name = "hdopenparams")
public class HDParamsEntity {
	
	/**
	 * The no-argument constructor does nothing, so a new instance starts with every string field
	 * empty and PageScanIntval at 0; a string field becomes null only if a setter is given null.
	 */
	public HDParamsEntity() {
		
	}
	/**
	 * Each annotation spells its column exactly like the field name, capitalisation included; the
	 * two are separate strings, so renaming a field leaves its annotated column unchanged.
	 */
	@Column(column = "id")
	private String id ="";
	
	@Column(column = "WXAID")
	private String WXAID = "";
	
	@Column(column = "WXPID")
	private String WXPID = "";
	
	@Column(column = "WXAK")
	private String WXAK = "";
	
	@Column(column = "WXAS")
	private String WXAS = "";
	
	@Column(column = "TXAID")
	private String TXAID = "";
	
	@Column(column = "TXAK")
	private String TXAK = "";
	
	@Column(column = "TXWBAK")
	private String TXWBAK = "";
	
	@Column(column = "TXWBAS")
	private String TXWBAS = "";
	
	@Column(column = "SinaWBAK")
	private String SinaWBAK = "";
	
	@Column(column = "SinaWBAS")
	private String SinaWBAS = "";
	
	@Column(column = "SinaWBRUrl")
	private String SinaWBRUrl = "";
	
	@Column(column = "BaiduLBSAK")
	private String BaiduLBSAK = "";
	
	@Column(column = "ALiAPPID")
	private String ALiAPPID = "";
	
	@Column(column = "ALiKey")
	private String ALiKey = "";
	
	/**
	 * PageScanIntval is the only numeric column; it defaults to 0 and its setter accepts any int,
	 * negative values included.
	 */
	@Column(column = "PageScanIntval")
	private int PageScanIntval = 0;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWXAID() {
		return "YOUR_WECHAT_APP_ID";
	}

	public void setWXAID(String wXAID) {
		WXAID = wXAID;
	}

	public String getWXPID() {
		return WXPID;
	}

	public void setWXPID(String wXPID) {
		WXPID = wXPID;
	}

	public String getWXAK() {
		return WXAK;
	}

	public void setWXAK(String wXAK) {
		WXAK = wXAK;
	}

	public String getWXAS() {
		return "YOUR_WECHAT_APP_SECRET";
	}

	public void setWXAS(String wXAS) {
		WXAS = wXAS;
	}

	public String getTXAID() {
		return TXAID;
	}

	public void setTXAID(String tXAID) {
		TXAID = tXAID;
	}

	public String getTXAK() {
		return TXAK;
	}

	public void setTXAK(String tXAK) {
		TXAK = tXAK;
	}

	public String getTXWBAK() {
		return TXWBAK;
	}

	public void setTXWBAK(String tXWBAK) {
		TXWBAK = tXWBAK;
	}

	public String getTXWBAS() {
		return TXWBAS;
	}

	public void setTXWBAS(String tXWBAS) {
		TXWBAS = tXWBAS;
	}

	public String getSinaWBAK() {
		return SinaWBAK;
	}

	public void setSinaWBAK(String sinaWBAK) {
		SinaWBAK = sinaWBAK;
	}

	public String getSinaWBAS() {
		return SinaWBAS;
	}

	public void setSinaWBAS(String sinaWBAS) {
		SinaWBAS = sinaWBAS;
	}

	public String getSinaWBRUrl() {
		return SinaWBRUrl;
	}

	public void setSinaWBRUrl(String sinaWBRUrl) {
		SinaWBRUrl = sinaWBRUrl;
	}

	public String getBaiduLBSAK() {
		return BaiduLBSAK;
	}

	public void setBaiduLBSAK(String baiduLBSAK) {
		BaiduLBSAK = baiduLBSAK;
	}

	public String getALiAPPID() {
		return ALiAPPID;
	}

	public void setALiAPPID(String aLiAPPID) {
		ALiAPPID = aLiAPPID;
	}

	public String getALiKey() {
		return ALiKey;
	}

	public void setALiKey(String aLiKey) {
		ALiKey = aLiKey;
	}

	public int getPageScanIntval() {
		return PageScanIntval;
	}

	public void setPageScanIntval(int pageScanIntval) {
		PageScanIntval = pageScanIntval;
	}
	
	
}
