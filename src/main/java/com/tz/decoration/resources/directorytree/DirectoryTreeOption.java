/*
 * Holds the settings read by DirectoryTree and its adapter: the names of the properties read from
 * or written to each tree entity (id, parent, display text, level, checked, expanded, leaf), plus
 * the indent step and the rules for showing and checking select boxes. Most members are plain
 * getter and setter pairs, and the defaults match the field names of the table layout described
 * for DirectoryTree. Two setters change values as they store them: the select level is clamped to
 * at least 1, and turning single select on also turns cascade select off.
 */
package com.tz.decoration.resources.directorytree;

public class DirectoryTreeOption {
	/**
	 * Each String default here is a property name looked up on an entity, not a value, except
	 * rootNodeParentValue and the two direction settings.
	 */
	private String idName="id";
	private String parentName="parent";
	private String displayName="displayname";
	private String rootNodeParentValue="0";
	private String orderByDirection="asc";
	private String levelName="level";
	private String checkedName="checked";
	private String expandedName="expanded";
	/**
	 * Indent step, stored here for the adapter to read.
	 */
	private int indentRadix=20;
	private String leafName="leaf";
	private boolean limitChecked=false;
	private boolean onlyDisplaySpecifiedDepthSelectionBox=false;
	private String displaySelectBoxDirectionByLevel="up";
	private boolean displayLeafNodeSelectionBox=true;
	private boolean displaySelectBoxByLevel=true;
	/**
	 * 1-based level; see the clamp in setCurrentSelectLevel.
	 */
	private int currentSelectLevel=1;//当前可选择的层级
	/**
	 * DirectoryTree checks singleSelect first, so cascade has no effect while single select is on,
	 * even if both are true.
	 */
	private boolean cascadeSelect=true;
	private boolean singleSelect=false;
	
	public String getIdName() {
		return idName;
	}
	public void setIdName(String idName) {
		this.idName = idName;
	}
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getRootNodeParentValue() {
		return rootNodeParentValue;
	}
	public void setRootNodeParentValue(String rootNodeParentValue) {
		this.rootNodeParentValue = rootNodeParentValue;
	}
	public String getOrderByDirection() {
		return orderByDirection;
	}
	public void setOrderByDirection(String orderByDirection) {
		this.orderByDirection = orderByDirection;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public String getCheckedName() {
		return checkedName;
	}
	public void setCheckedName(String checkedName) {
		this.checkedName = checkedName;
	}
	public String getExpandedName() {
		return expandedName;
	}
	public void setExpandedName(String expandedName) {
		this.expandedName = expandedName;
	}
	public int getIndentRadix() {
		return indentRadix;
	}
	public void setIndentRadix(int indentRadix) {
		this.indentRadix = indentRadix;
	}
	public String getLeafName() {
		return leafName;
	}
	public void setLeafName(String leafName) {
		this.leafName = leafName;
	}
	public boolean isLimitChecked() {
		return limitChecked;
	}
	public void setLimitChecked(boolean limitChecked) {
		this.limitChecked = limitChecked;
	}
	public boolean isOnlyDisplaySpecifiedDepthSelectionBox() {
		return onlyDisplaySpecifiedDepthSelectionBox;
	}
	public void setOnlyDisplaySpecifiedDepthSelectionBox(
			boolean onlyDisplaySpecifiedDepthSelectionBox) {
		this.onlyDisplaySpecifiedDepthSelectionBox = onlyDisplaySpecifiedDepthSelectionBox;
	}
	public String getDisplaySelectBoxDirectionByLevel() {
		return displaySelectBoxDirectionByLevel;
	}
	public void setDisplaySelectBoxDirectionByLevel(
			String displaySelectBoxDirectionByLevel) {
		this.displaySelectBoxDirectionByLevel = displaySelectBoxDirectionByLevel;
	}
	public boolean isDisplayLeafNodeSelectionBox() {
		return displayLeafNodeSelectionBox;
	}
	public void setDisplayLeafNodeSelectionBox(boolean displayLeafNodeSelectionBox) {
		this.displayLeafNodeSelectionBox = displayLeafNodeSelectionBox;
	}
	public boolean isDisplaySelectBoxByLevel() {
		return displaySelectBoxByLevel;
	}
	public void setDisplaySelectBoxByLevel(boolean displaySelectBoxByLevel) {
		this.displaySelectBoxByLevel = displaySelectBoxByLevel;
	}
	public int getCurrentSelectLevel() {
		return currentSelectLevel;
	}
	/**
	 * Any value of zero or less becomes 1, so 0 or -3 is stored as 1, while 2 stays 2.
	 */
	public void setCurrentSelectLevel(int currentSelectLevel) {
		this.currentSelectLevel = currentSelectLevel<=0?1:currentSelectLevel;
	}
	public boolean isCascadeSelect() {
		return cascadeSelect;
	}
	public void setCascadeSelect(boolean cascadeSelect) {
		this.cascadeSelect = cascadeSelect;
	}
	public boolean isSingleSelect() {
		return singleSelect;
	}
	/**
	 * Turning single select on forces cascade off, but turning it off does not restore cascade;
	 * call setCascadeSelect(true) afterwards if it is needed.
	 */
	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
		if (singleSelect){
			this.cascadeSelect=false;
		}
	}
	
}
