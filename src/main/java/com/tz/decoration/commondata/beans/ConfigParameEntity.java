/*
 * Response whose only own field is the string paramList, empty by default; nothing here splits or
 * parses it.
 */
package com.tz.decoration.commondata.beans;

public class ConfigParameEntity extends BaseEntity<ConfigParameEntity> {
private String paramList="";

public String getParamList() {
    return paramList;
}

public void setParamList(String paramList) {
    this.paramList = paramList;
}


}
