/*
 * One page of cases plus the timestamp the server returned with it; the list starts empty and the
 * timestamp at 0 until the response fills them.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class CaseListEntity extends BaseEntity<CaseListEntity> {
	/**
	 * An unset timestamp therefore reads as 0.
	 */
	private long timestamp = 0;// 返回时间戳
	private List<CaseItem> detailsList = new ArrayList<CaseItem>();// 案例列表
	public List<CaseItem> getDetailsList() {
		return detailsList;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setDetailsList(List<CaseItem> detailsList) {
		this.detailsList = detailsList;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	
	
	
}
