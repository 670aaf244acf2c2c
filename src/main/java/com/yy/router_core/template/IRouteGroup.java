/*
 * YYRouter.findRoute creates an implementation through its public no-arg constructor and passes
 * Warehouse.routes as atlas.
 */
package com.yy.router_core.template;

import com.yy.router_annotation.model.RouteMeta;

import java.util.Map;

/**
 * Generated per route group: puts the group's routes, keyed by path, into atlas.
 */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
