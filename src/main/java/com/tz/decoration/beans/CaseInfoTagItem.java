/*
 * A tag attached to a case, linking a case ID to a tag ID and a display name; all three start as
 * empty strings, and nothing checks that they match.
 */
package com.tz.decoration.beans;

public class CaseInfoTagItem {
	private String caseId = "";// 案例ID
	private String tagId = "";// 标签ID
	private String tagName = "";// 标签名称
	
	public String getCaseId() {
		return caseId;
	}
	public String getTagId() {
		return tagId;
	}
	public String getTagName() {
		return tagName;
	}
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	
}
