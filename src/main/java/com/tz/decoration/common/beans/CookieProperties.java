/*
 * Mutable bean that holds every attribute of one http cookie as plain fields, so that it can be
 * written to a JSON cache and read back; the strings start empty, and the date and the port array
 * start null.
 */
package com.tz.decoration.common.beans;

import java.util.Date;

/**
 * The fields of an http cookie, as a bean that can be cached as JSON.
 */
public class CookieProperties {

    private String name = "";
    private String value = "";
    private String comment = "";
    private String commentURL = "";
    private String domain = "";
    private String path = "";
    /**
     * A null expiryDate means no expiry was recorded; the Date object passed in is the one stored
     * and returned.
     */
    private Date expiryDate = null;
    /**
     * ports starts as null rather than as an empty array, so readers must check for null before
     * they read its length.
     */
    private int[] ports = null;
    private int version = 0;
    private boolean persistent = false;
    private boolean secure = false;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getCommentURL() { return commentURL; }
    public void setCommentURL(String commentURL) { this.commentURL = commentURL; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Date getExpiryDate() { return expiryDate; }
    public void setExpiryDate(Date expiryDate) { this.expiryDate = expiryDate; }
    /**
     * getPorts and setPorts pass the array itself, so a caller that changes its elements also
     * changes this bean.
     */
    public int[] getPorts() { return ports; }
    public void setPorts(int[] ports) { this.ports = ports; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public boolean isPersistent() { return persistent; }
    public void setPersistent(boolean persistent) { this.persistent = persistent; }
    public boolean isSecure() { return secure; }
    public void setSecure(boolean secure) { this.secure = secure; }
}
