// Stand-in for JPush's obfuscated constants class (JPushInterface): the broadcast actions and extras keys the receiver reads.
package cn.jpush.android.api;

public class d {
    public static final String b = "cn.jpush.android.intent.REGISTRATION";
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String g = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String h = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String p = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String r = "cn.jpush.android.MSG_ID";
    public static final String t = "cn.jpush.android.ALERT";
    public static final String u = "cn.jpush.android.MESSAGE";
    public static final String v = "cn.jpush.android.CONTENT_TYPE";
    public static final String w = "cn.jpush.android.TITLE";
    public static final String x = "cn.jpush.android.EXTRA";
    public static final String y = "cn.jpush.android.NOTIFICATION_ID";
    public static final String A = "cn.jpush.android.FILE_PATH";
    public static final String C = "cn.jpush.android.HTML_PATH";
    public static final String D = "cn.jpush.android.HTML_RES";
}
