/*
 * Route group for "mb". findRoute loads it by the class name built from YYRouter's prefix and the
 * group, and loadInto adds its two routes to the shared map.
 */
package com.yy.router_core.routes;

import com.yy.router_annotation.model.RouteMeta;
import com.yy.router_core.template.IRouteGroup;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;

import java.util.Map;

/**
 * Route group "mb": the profile tab's fans and follow lists.
 */
public class YYRouter$$Group$$mb implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and the RouteMeta's own path must match, since navigation looks routes up by the
        // key.
        atlas.put("/mb/mefans", RouteMeta.build(MeFansActivity.class, "/mb/mefans", "mb"));
        atlas.put("/mb/mefollow", RouteMeta.build(MeFollowActivity.class, "/mb/mefollow", "mb"));
    }
}
