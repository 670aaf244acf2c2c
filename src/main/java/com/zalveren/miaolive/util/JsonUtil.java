/*
 * Wraps one shared Gson instance, which Gson allows across threads; fromJson is the single parse
 * point, so parseList inherits its null-on-failure rule.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson 的简单封装。解析失败不抛异常：对象返回 null，列表返回空列表。
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses a JSON array through the array class (e.g. User[].class). The list can be changed.
     */
    public static <T> List<T> parseList(String json, Class<T[]> arrayClass) {
        T[] array = fromJson(json, arrayClass);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to allow adding and
        // removing.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> List<T> toList(String json, Class<T[]> arrayClass) {
        return parseList(json, arrayClass);
    }
}
