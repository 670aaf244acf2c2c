/*
 * loadBind takes the object whose fields are filled, typed Object so one interface serves every
 * activity.
 */
package com.yy.router_core.template;

/**
 * Generated per activity as "<Activity>$$Bind": fills the activity's @Bind/@Extra fields.
 */
public interface IBind {
    void loadBind(Object target);
}
