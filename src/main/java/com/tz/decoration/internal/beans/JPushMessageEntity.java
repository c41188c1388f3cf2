/*
 * Holds one received push message as plain fields: an id, title, content, extra and content type
 * for the custom message, three paths for rich content, and a push type with a notification id,
 * title and content for the standard notification. Strings default to empty and notification_Id to
 * 0, so unset values read back as "" or 0 rather than null. No method validates or links fields,
 * so callers fill it with setters and read it back with getters.
 */
package com.tz.decoration.internal.beans;

/**
 * 极光推送取得(自定义)消息实体
 *
 */
public class JPushMessageEntity {

    private String id = ""; // 消息ID
    private String title = ""; // 消息的标题
    private String content = "";// 消息内容
    private String extra = ""; // 消息的扩展字段
    /**
     * Kept as free text; nothing here limits content_type to a fixed set of values.
     */
    private String content_type = ""; // 消息内容类型
    /**
     * The three rich-content paths are independent strings, so setting one leaves the other two
     * unchanged.
     */
    private String richpush_File_Path = ""; //　富文本文件路径
    private String richpush_Html_Path = ""; // 富文本也转换后的文本路径
    private String richpush_Html_Res = ""; // 富文本需要的资源路径，

    /**
     * Like content_type, push_Type is an unchecked string, empty until set.
     */
    private String push_Type = ""; // 推送消息的种类
    /**
     * The only int field; a value of 0 cannot be told apart from one that was never set.
     */
    private int notification_Id = 0; // 当前的通知id， 查询通知使用
    private String notification_title = ""; // 标准消息，标题部分
    private String notification_Content = ""; // 标准消息，内容部分

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getNotification_Content() {
        return notification_Content;
    }

    public int getNotification_Id() {
        return notification_Id;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public String getPush_Type() {
        return push_Type;
    }

    public String getRichpush_File_Path() {
        return richpush_File_Path;
    }

    public String getRichpush_Html_Path() {
        return richpush_Html_Path;
    }

    public String getRichpush_Html_Res() {
        return richpush_Html_Res;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotification_Content(String notification_Content) {
        this.notification_Content = notification_Content;
    }

    /**
     * Stores any int, including negative values, with no range check.
     */
    public void setNotification_Id(int notification_Id) {
        this.notification_Id = notification_Id;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public void setPush_Type(String push_Type) {
        this.push_Type = push_Type;
    }

    public void setRichpush_File_Path(String richpush_File_Path) {
        this.richpush_File_Path = richpush_File_Path;
    }

    public void setRichpush_Html_Path(String richpush_Html_Path) {
        this.richpush_Html_Path = richpush_Html_Path;
    }

    public void setRichpush_Html_Res(String richpush_Html_Res) {
        this.richpush_Html_Res = richpush_Html_Res;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
