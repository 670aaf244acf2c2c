/*
 * Turns a path into an activity start. build checks the path and splits off its group,
 * Postcard.navigation asks findRoute for the RouteMeta, and findRoute fills the shared
 * Warehouse.routes map one group at a time. init must run before any navigation without a context,
 * because the application field is the fallback Context.
 */
package com.yy.router_core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.yy.router_annotation.model.RouteMeta;
import com.yy.router_core.template.IRouteGroup;

/**
 * Opens activities by path ("/group/name"). A group's routes are loaded from its IRouteGroup the
 * first time one of its paths is asked for: the one in Warehouse's group index, else the
 * generated class named ROUTE_GROUP_PREFIX + group, as BindManager finds "$$Bind" classes.
 */
public class YYRouter {

    private static final String TAG = "YYRouter";
    public static final String ROUTE_GROUP_PREFIX = "com.yy.router_core.routes.YYRouter$$Group$$";
    private static volatile YYRouter instance;
    private static Application application;
    private static boolean debug;

    private YYRouter() {
    }

    /**
     * debug: whether routing is logged to logcat.
     */
    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static YYRouter getInstance() {
        if (instance == null) {
            synchronized (YYRouter.class) {
                if (instance == null) {
                    instance = new YYRouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        // For example, "/mb/mefans" has its second slash at 3, giving group substring(1, 3) =
        // "mb". "/mb" fails because there is no second slash, and "mb/x" fails because it has no
        // leading slash.
        if (TextUtils.isEmpty(path) || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("route path must be /group/name: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    /**
     * Static synchronized, so every lookup holds the class lock and two threads cannot load the
     * same group at once.
     */
    private static synchronized RouteMeta findRoute(String path, String group) {
        RouteMeta meta = Warehouse.routes.get(path);
        if (meta != null) {
            return meta;
        }
        // Uses remove rather than get, so the index entry is used once; a later miss in the same
        // group goes to Class.forName.
        Class<? extends IRouteGroup> groupClass = Warehouse.groupsIndex.remove(group);
        try {
            if (groupClass == null) {
                // For example, group "mb" names YYRouter$$Group$$mb, which puts /mb/mefans and
                // /mb/mefollow.
                groupClass = Class.forName(ROUTE_GROUP_PREFIX + group).asSubclass(IRouteGroup.class);
            }
            groupClass.getConstructor().newInstance().loadInto(Warehouse.routes);
        } catch (ClassNotFoundException e) {
            // No class for the group means the path has no route.
            return null;
        } catch (Exception e) {
            // Other failures are logged here: no public no-arg constructor, a class that is not an
            // IRouteGroup, or loadInto throwing. Routes loaded so far are still searched.
            Log.e(TAG, "cannot load route group " + group, e);
        }
        return Warehouse.routes.get(path);
    }

    /**
     * A route being built: its path and group.
     */
    public static class Postcard {
        private final String path;
        private final String group;

        Postcard(String path, String group) {
            this.path = path;
            this.group = group;
        }

        public void navigation() {
            // Starts from the application context, so the intent gets FLAG_ACTIVITY_NEW_TASK and
            // the boolean result is dropped.
            navigation(null);
        }

        /**
         * Opens the route's activity from context, or from the application when it is null.
         * Returns false (and logs) when no route has the path.
         */
        public boolean navigation(Context context) {
            RouteMeta meta = findRoute(path, group);
            if (meta == null || meta.getDestination() == null) {
                Log.w(TAG, "no route for " + path);
                return false;
            }
            Context from = context != null ? context : application;
            Intent intent = new Intent(from, meta.getDestination());
            if (!(from instanceof Activity)) {
                // Android requires this flag when starting an activity from a context that is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (debug) {
                Log.d(TAG, "navigate " + path + " -> " + meta.getDestination().getName());
            }
            from.startActivity(intent);
            return true;
        }
    }
}
