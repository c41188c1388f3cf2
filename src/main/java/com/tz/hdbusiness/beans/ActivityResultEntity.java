/*
 * Three setters fill in the request code, result code and Intent of one activity result; until
 * they are set, the values stay 0, 0 and null.
 */
package com.tz.hdbusiness.beans;

import android.content.Intent;

/**
 * One onActivityResult call, handed on as a handler message.
 */
public class ActivityResultEntity {
    private int requestCode = 0;
    private int resultCode = 0;
    private Intent data = null;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
