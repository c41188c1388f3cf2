package com.tz.hdbusiness.beans;

/**
 * An uploaded file: the key the file store gave it.
 */
public class UploadFileInfo {
    private String fileuid = "";

    public UploadFileInfo(String fileuid) {
        this.fileuid = fileuid;
    }

    public String getFileuid() {
        return fileuid;
    }
}
