/*
 * Maps one row of the historysearchkeyword table to three fields through the Column and Table
 * annotations, read and written with plain getters and setters.
 */
package com.tz.decoration.commondata.internal.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

/**
 * 搜索历史关键字; timestamp is the time of the last search, for ordering.
 */
@Table(name = "historysearchkeyword")
public class HistorySearchKeywordEntity {
    @Column(column = "id")
    private String id = "";

    @Column(column = "keyword")
    private String keyword = "";

    /**
     * Starts at 0, and only setTimestamp changes it.
     */
    @Column(column = "timestamp")
    private long timestamp = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
