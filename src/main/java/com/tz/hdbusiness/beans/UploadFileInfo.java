/*
 * Wraps one string that is fixed at construction; PhotoUploadHelper passes in the URL the file
 * store returned.
 */
package com.tz.hdbusiness.beans;

/**
 * An uploaded file: where the file store serves it.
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
