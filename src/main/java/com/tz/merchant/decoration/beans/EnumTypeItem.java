/*
 * Maps one row of the enumtypeitems table holding a single enum entry: an id, a name, an int
 * value, an alias and the name of the enum it belongs to.
 */
package com.tz.merchant.decoration.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

@Table(name = "enumtypeitems")
public class EnumTypeItem {
	
	@Column(column = "id")
	private String id = "";
	@Column(column = "name")
	private String name = "";
	@Column(column = "value")
	private int value = 0;
	@Column(column = "alias")
	private String alias = "";
	@Column(column = "enumName")
	private String enumName = "";
	
	/**
	 * Leaves every field at its default: empty strings and a value of 0.
	 */
	public EnumTypeItem(){
		
	}
	
	/**
	 * Sets only value and name; id, alias and enumName stay empty. For example, new
	 * EnumTypeItem(2, "x") has value 2, name "x" and an empty alias.
	 */
	public EnumTypeItem(int value, String name)
	{
		this.value = value;
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public String getEnumName() {
		return enumName;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setEnumName(String enumName) {
		this.enumName = enumName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
