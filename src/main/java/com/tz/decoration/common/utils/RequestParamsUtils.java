/*
 * Flattens the text of a JSON object into a loopj RequestParams using fastjson, one entry per
 * top-level key; if parsing yields null, the params stay empty.
 */
package com.tz.decoration.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class RequestParamsUtils {

    /**
     * One request parameter per top-level field of the JSON object; nested objects and arrays go
     * as their JSON text, null fields are left out.
     */
    public static RequestParams toRequestParams(String json) {
        RequestParams params = new RequestParams();
        JSONObject object = JSON.parseObject(json);
        if (object != null) {
            for (Map.Entry<String, Object> e : object.entrySet()) {
                if (e.getValue() != null) {
                    // For example, {"a":"x","b":1,"c":{"d":2}} gives a=x, b=1 and c={"d":2}.
                    // String values go as they are, so they are not wrapped in quotes.
                    params.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                }
            }
        }
        return params;
    }
}
