/*
 * Holds one case's detail as a response entity: its tag list, its designer and its image list,
 * where each image carries its own products and price. Every field starts non-null (empty lists
 * and a fresh DesignerEntity), so readers get empty data rather than null until a setter replaces
 * a field.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class CaseInfoEntity extends BaseEntity<CaseInfoEntity> {
	private List<CaseInfoTagItem> labels = new ArrayList<CaseInfoTagItem>();//标签列表
	private DesignerEntity designer = new DesignerEntity();// 设计师信息
	private List<CaseInfoItem> imageList = new ArrayList<CaseInfoItem>();
	
	public DesignerEntity getDesigner() {
		return designer;
	}
	public List<CaseInfoItem> getImageList() {
		return imageList;
	}
	public List<CaseInfoTagItem> getLabels() {
		return labels;
	}
	public void setDesigner(DesignerEntity designer) {
		this.designer = designer;
	}
	public void setImageList(List<CaseInfoItem> imageList) {
		this.imageList = imageList;
	}
	public void setLabels(List<CaseInfoTagItem> labels) {
		this.labels = labels;
	}
	
	
}
