/*
 * Single-method contract: whatever an implementation needs from Android arrives as the Context in
 * init.
 */
package com.yy.router_core.template;

import android.content.Context;

/**
 * A service reachable through the router; init runs once, when it is first looked up.
 */
public interface IService {
    void init(Context context);
}
