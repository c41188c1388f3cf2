/*
 * Maps one row of the keyvaluecuspari table to two fields through the Column and Table
 * annotations: a key in id and its value, both empty strings until set.
 */
package com.tz.decoration.commondata.internal.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

/**
 * A key and its (encrypted) value, stored in the keyvaluecuspari table.
 */
@Table(name = "keyvaluecuspari")
public class KeyValueCusPari {
    @Column(column = "id")
    private String id = "";

    @Column(column = "value")
    private String value = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
