/*
 * upload remembers the file and sends the type both as a parameter and as the request code;
 * onResponse hands the reply on together with that file.
 */
package com.tz.hdbusiness.requests;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.api.CommonRequest;

import java.io.File;

/**
 * Asks for an upload token for a file; the token is handed on as UPLOAD_TOKEN with the file.
 */
public abstract class FileUploadRequest extends CommonRequest {
    /**
     * One instance pairs one file with one reply: calling upload again before the reply arrives
     * replaces the file that the earlier reply is handed.
     */
    private File file = null;

    public void upload(Context context, int type, File file) {
        this.file = file;
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        request(context, "tps/qiniu/getToken.json", params, type);
    }

    @Override
    protected BaseEntity<JSONObject> parse(String result) {
        BaseEntity<JSONObject> entity = super.parse(result);
        // Copies the server's "result" entry under UPLOAD_TOKEN; null data leaves the entity
        // untouched.
        if (entity.getData() != null) {
            entity.getData().put("UPLOAD_TOKEN", entity.getData().getString("result"));
        }
        return entity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        onResponse(cxt, requestCode, result, file);
    }

    public abstract void onResponse(Context cxt, int requestCode, BaseEntity result, File uploadFile);
}
