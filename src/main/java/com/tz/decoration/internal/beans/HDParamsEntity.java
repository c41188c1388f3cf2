/*
 * Carries a set of string parameters grouped by name prefix (WX, TX, TXWB, SinaWB, BaiduLBS, ALi),
 * plus an id. Every field starts as an empty string, so a value never set reads back as "" rather
 * than null. Each field has one plain getter and one setter with no checks, so a setter can still
 * store null or any other string.
 */
package com.tz.decoration.internal.beans;

public class HDParamsEntity {

    private String id = "";
    /**
     * These fields keep their upper-case names as they stand, so the setters below name their
     * parameters with a lower-case first letter to tell them apart.
     */
    private String WXAID = "";
    private String WXPID = "";
    private String WXAK = "";
    private String WXAS = "";
    private String TXAID = "";
    private String TXAK = "";
    private String TXWBAK = "";
    private String TXWBAS = "";
    private String SinaWBAK = "";
    private String SinaWBAS = "";
    private String SinaWBRUrl = "";
    private String BaiduLBSAK = "";
    // 阿里
    private String ALiAPPID = "";
    private String ALiKey = "";

    public String getALiAPPID() {
        return ALiAPPID;
    }

    public String getALiKey() {
        return ALiKey;
    }

    public String getBaiduLBSAK() {
        return BaiduLBSAK;
    }

    public String getId() {
        return id;
    }

    public String getSinaWBAK() {
        return SinaWBAK;
    }

    public String getSinaWBAS() {
        return SinaWBAS;
    }

    public String getSinaWBRUrl() {
        return SinaWBRUrl;
    }

    public String getTXAID() {
        return TXAID;
    }

    public String getTXAK() {
        return TXAK;
    }

    public String getTXWBAK() {
        return TXWBAK;
    }

    public String getTXWBAS() {
        return TXWBAS;
    }

    public String getWXAID() {
        return WXAID;
    }

    public String getWXAK() {
        return WXAK;
    }

    public String getWXAS() {
        return WXAS;
    }

    public String getWXPID() {
        return WXPID;
    }

    /**
     * Only the ALi setters and setId qualify with this, because their parameter names match the
     * field names exactly.
     */
    public void setALiAPPID(String ALiAPPID) {
        this.ALiAPPID = ALiAPPID;
    }

    public void setALiKey(String ALiKey) {
        this.ALiKey = ALiKey;
    }

    public void setBaiduLBSAK(String baiduLBSAK) {
        // The parameter is baiduLBSAK and the field BaiduLBSAK, so the unqualified assignment
        // writes the field; renaming the parameter to match the field would make this line assign
        // the parameter to itself.
        BaiduLBSAK = baiduLBSAK;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSinaWBAK(String sinaWBAK) {
        SinaWBAK = sinaWBAK;
    }

    public void setSinaWBAS(String sinaWBAS) {
        SinaWBAS = sinaWBAS;
    }

    public void setSinaWBRUrl(String sinaWBRUrl) {
        SinaWBRUrl = sinaWBRUrl;
    }

    public void setTXAID(String tXAID) {
        TXAID = tXAID;
    }

    public void setTXAK(String tXAK) {
        TXAK = tXAK;
    }

    public void setTXWBAK(String tXWBAK) {
        TXWBAK = tXWBAK;
    }

    public void setTXWBAS(String tXWBAS) {
        TXWBAS = tXWBAS;
    }

    public void setWXAID(String wXAID) {
        WXAID = wXAID;
    }

    public void setWXAK(String wXAK) {
        WXAK = wXAK;
    }

    public void setWXAS(String wXAS) {
        WXAS = wXAS;
    }

    public void setWXPID(String wXPID) {
        WXPID = wXPID;
    }
}
