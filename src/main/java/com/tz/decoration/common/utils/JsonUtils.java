/*
 * Converts objects to and from JSON with fastjson, turning parse errors into fallback values
 * instead of exceptions. A failed object parse yields a new instance built by newNull, or null if
 * the class cannot be built that way; a failed array parse yields an empty list. fromJson,
 * parseObject and toJson are aliases for parseT and toStr.
 */
package com.tz.decoration.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class  JsonUtils {

    public static String toStr(Object o) {
        // A null object gives "" rather than the text null.
        String json = "";
        if (o == null) {
            return json;
        }
        json = JSON.toJSONString(o);
        return json;
    }

    public static String toStr(String key, Object value) {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object.toJSONString();
    }

    public static <T> T parse(String json, Class<T> clazz) {
        T t;
        try {
            // Only JSONException is caught; any other exception from parsing reaches the caller.
            t = JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            t = newNull(clazz);
        }
        return t;
    }

    public static <T> T parseT(String json, Class<T> clazz) {
        T t;
        try {
            t = JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            t = newNull(clazz);
        }
        return t;
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        List<T> t;
        try {
            // The input is trimmed first, so surrounding whitespace is ignored.
            t = JSON.parseArray(json.trim(), clazz);
        } catch (JSONException e) {
            t = new ArrayList<T>(0);
        }
        return t;
    }

    public static <T> T newNull(Class<T> clazz) {
        T t;
        try {
            // Needs an accessible no-argument constructor; otherwise null is returned.
            t = clazz.newInstance();
        } catch (InstantiationException e) {
            t = null;
        } catch (IllegalAccessException e) {
            t = null;
        }
        return t;
    }
    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseT(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return parseT(json, clazz);
    }

    public static String toJson(Object o) {
        return toStr(o);
    }
}
