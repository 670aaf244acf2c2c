/*
 * Holds int constants only; setVariable in the bindings compares an incoming variable id with
 * clickListener.
 */
package com.tg.grape;

/**
 * Binding variable ids of the grape layouts. They take the app-wide values (see the app's
 * DataBinderMapperImpl): the click listener is bound through the "click" variable.
 */
public class BR {
    public static final int _all = 0;
    public static final int clickListener = 3;
}
