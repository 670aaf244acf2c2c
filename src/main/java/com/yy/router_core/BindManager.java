/*
 * Finds the generated helper named with the $$Bind suffix for an activity's class and runs it on
 * that activity. Helpers are created by reflection and cached by class name in an LRU of 66
 * entries.
 */
package com.yy.router_core;

import android.app.Activity;
import android.util.LruCache;

import com.yy.router_core.template.IBind;

public class BindManager {

    private static BindManager instance;
    public static final String SUFFIX_AUTOWIRED = "$$Bind";
    private LruCache<String, IBind> classCache = new LruCache<>(66);

    /**
     * Creates the shared instance on first call, checking again inside the lock on YYRouter.class.
     */
    public static BindManager getInstance() {
        if (null == instance) {
            synchronized (YYRouter.class) {
                if (null == instance) {
                    instance = new BindManager();
                }
            }
        }
        return instance;
    }

    /**
     * For example, com.a.MainActivity loads com.a.MainActivity$$Bind, which needs a public
     * no-argument constructor and must implement IBind.
     */
    public void loadBinds(Activity activity) {
        String className = activity.getClass().getName();
        IBind bind = classCache.get(className);
        try {
            if (bind == null) {
                //构建出注解的类名
                String fullClassName = activity.getClass().getName() + SUFFIX_AUTOWIRED;
                //通过反射构建对象并强转为接口
                bind = (IBind) Class.forName(fullClassName).getConstructor().newInstance();
            }
            //操作类中的变量
            bind.loadBind(activity);
            // Runs after each successful bind, which refreshes the entry's recency. Any failure,
            // including a missing helper class, is only printed.
            classCache.put(className, bind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
