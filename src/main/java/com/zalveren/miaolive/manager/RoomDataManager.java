/*
 * Keeps untyped room-page values by string key in one singleton map, locked on the instance for
 * every access. Callers cast what get returns, and a missing key reads back as null, the same as a
 * value stored as null.
 */
package com.zalveren.miaolive.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the room page keeps while the user watches one room; reset when the room changes.
 */
public class RoomDataManager {

    private static final RoomDataManager INSTANCE = new RoomDataManager();

    private final Map<String, Object> values = new HashMap<>();

    public static RoomDataManager getInstance() {
        return INSTANCE;
    }

    private RoomDataManager() {
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void reset() {
        values.clear();
    }
}
