/*
 * Row model for the jpushmessage table: each field is mapped by @Column to the column named in its
 * annotation, and the @Table annotation also asks for a unique index on id once the table is
 * created, so id acts as the row key. All string fields start as empty strings and notification_Id
 * starts at 0, so a fresh instance never returns null from a getter until a setter stores one.
 * Values move in and out only through the plain getters and setters.
 */
package com.tz.hdbusiness.internal.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

/**
 * 消息信息表
 */
@Table(name = "jpushmessage",execAfterTableCreated = "CREATE UNIQUE INDEX index_name ON jpushmessage(id)")
public class JPushMessageEntity {
    /**
     * Because of the unique index on id, two rows with the same id cannot both be stored; the
     * empty default counts as a value too, so two entities saved without an id collide.
     */
    @Column(column = "id")
    private String id = "";
    @Column(column = "title")
    private String title = "";
    @Column(column = "content")
    private String content = "";
    @Column(column = "extra")
    private String extra = "";
    @Column(column = "content_type")
    private String content_type = "";
    @Column(column = "richpush_File_Path")
    private String richpush_File_Path = "";
    @Column(column = "richpush_Html_Path")
    private String richpush_Html_Path = "";
    @Column(column = "richpush_Html_Res")
    private String richpush_Html_Res = "";
    @Column(column = "push_Type")
    private String push_Type = "";
    /**
     * The only non-string column; it defaults to 0 rather than an empty string.
     */
    @Column(column = "notification_Id")
    private int notification_Id = 0;
    @Column(column = "notification_title")
    private String notification_title = "";
    @Column(column = "notification_Content")
    private String notification_Content = "";

    /**
     * No-argument constructor that leaves every field at its declared default.
     */
    public JPushMessageEntity() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getRichpush_File_Path() { return richpush_File_Path; }

    public void setRichpush_File_Path(String richpush_File_Path) { this.richpush_File_Path = richpush_File_Path; }

    public String getRichpush_Html_Path() { return richpush_Html_Path; }

    public void setRichpush_Html_Path(String richpush_Html_Path) { this.richpush_Html_Path = richpush_Html_Path; }

    public String getRichpush_Html_Res() { return richpush_Html_Res; }

    public void setRichpush_Html_Res(String richpush_Html_Res) { this.richpush_Html_Res = richpush_Html_Res; }

    public String getPush_Type() { return push_Type; }

    public void setPush_Type(String push_Type) { this.push_Type = push_Type; }

    public int getNotification_Id() { return notification_Id; }

    public void setNotification_Id(int notification_Id) { this.notification_Id = notification_Id; }

    public String getNotification_title() { return notification_title; }

    public void setNotification_title(String notification_title) { this.notification_title = notification_title; }

    public String getNotification_Content() { return notification_Content; }

    public void setNotification_Content(String notification_Content) { this.notification_Content = notification_Content; }
}
