package com.zalveren.miaolive.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson helpers. Lists are read through their array type (e.g. AddUserInfo[].class), so the element
 * type survives erasure.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Null for empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A modifiable list; empty for empty or malformed text. */
    public static <T> List<T> parseList(String json, Class<T[]> arrayType) {
        T[] array = fromJson(json, arrayType);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> List<T> toList(String json, Class<T[]> arrayType) {
        return parseList(json, arrayType);
    }
}
