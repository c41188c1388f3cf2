/*
 * Data holder for a list of NavTagItem values; the list starts empty rather than null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class NavTagsEntity extends BaseEntity<NavTagsEntity> {
    private List<NavTagItem> tags = new ArrayList<>();

    public List<NavTagItem> getTags() {
        return tags;
    }

    public void setTags(List<NavTagItem> tags) {
        this.tags = tags;
    }
}
