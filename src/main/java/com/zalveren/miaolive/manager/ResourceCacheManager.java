/*
 * Maps each resource url to the path of its downloaded local file in one app-wide map. put, get
 * and clear all lock the singleton, so callers on different threads see one consistent map. A
 * second put for the same url replaces the earlier path.
 */
package com.zalveren.miaolive.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's downloaded resources (effect and sticker files), by url, while the user stays in the
 * room; cleared when the room changes.
 */
public class ResourceCacheManager {

    private static final ResourceCacheManager INSTANCE = new ResourceCacheManager();

    private final Map<String, String> files = new HashMap<>();

    public static ResourceCacheManager getInstance() {
        return INSTANCE;
    }

    private ResourceCacheManager() {
    }

    public synchronized void put(String url, String path) {
        files.put(url, path);
    }

    /** The local file of the url, or null. */
    public synchronized String get(String url) {
        return files.get(url);
    }

    public synchronized void clear() {
        files.clear();
    }
}
