/*
 * Data holder for a list of EnumTypeItem values from the merchant beans package; the list starts
 * empty, so callers can iterate it without a null check unless null is set.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.decoration.beans.EnumTypeItem;

import java.util.ArrayList;
import java.util.List;

public class EnumTypeEntity extends BaseEntity<EnumTypeEntity> {
    private List<EnumTypeItem> enumValue = new ArrayList<>();

    public List<EnumTypeItem> getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(List<EnumTypeItem> enumValue) {
        this.enumValue = enumValue;
    }
}
