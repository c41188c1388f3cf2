/*
 * Data holder for a list of DreamHouseItem values, starting as an empty list, so the getter
 * returns non-null unless the setter is given null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class DreamersEntity extends BaseEntity<DreamersEntity> {
    private List<DreamHouseItem> dreamHouse = new ArrayList<>();

    public List<DreamHouseItem> getDreamHouse() {
        return dreamHouse;
    }

    public void setDreamHouse(List<DreamHouseItem> dreamHouse) {
        this.dreamHouse = dreamHouse;
    }
}
