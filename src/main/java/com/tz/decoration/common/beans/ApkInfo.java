/*
 * Bean that describes an available app version: its version code and name, how the update is
 * offered, the download mode and where the package comes from, each with a getter and setter.
 */
package com.tz.decoration.common.beans;

/**
 * A new version of the app: where to get it and how to offer it.
 */
public class ApkInfo {

    /**
     * versionCode and versionName are kept separately; nothing in this class compares them.
     */
    private int versionCode = 0;
    private String versionName = "";
    /**
     * updateType and downloadType are raw int codes that start at 0; this class does not map them
     * to ApkDownloadType.
     */
    private int updateType = 0;
    private String apkName = "";
    private String updateDescription = "";
    private int downloadType = 0;
    /**
     * apkUrl, apkName and updateDescription all start as empty strings, so a value that was never
     * set reads as "" rather than null.
     */
    private String apkUrl = "";

    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public int getUpdateType() { return updateType; }
    public void setUpdateType(int updateType) { this.updateType = updateType; }
    public String getApkName() { return apkName; }
    public void setApkName(String apkName) { this.apkName = apkName; }
    public String getUpdateDescription() { return updateDescription; }
    public void setUpdateDescription(String updateDescription) { this.updateDescription = updateDescription; }
    public int getDownloadType() { return downloadType; }
    public void setDownloadType(int downloadType) { this.downloadType = downloadType; }
    public String getApkUrl() { return apkUrl; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
}
