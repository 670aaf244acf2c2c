/*
 * Immutable value that YYRouter looks up by path to find the activity class to start. Route group
 * classes create it through build.
 */
package com.yy.router_annotation.model;

/**
 * One route: its path ("/group/name"), its group and the activity it opens.
 */
public class RouteMeta {

    private final String path;
    private final String group;
    private final Class<?> destination;

    public RouteMeta(String path, String group, Class<?> destination) {
        this.path = path;
        this.group = group;
        this.destination = destination;
    }

    /**
     * The same as the constructor with destination moved first; for example, build(A.class,
     * "/mb/x", "mb") has path "/mb/x".
     */
    public static RouteMeta build(Class<?> destination, String path, String group) {
        return new RouteMeta(path, group, destination);
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Class<?> getDestination() {
        return destination;
    }
}
