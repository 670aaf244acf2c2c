/*
 * Immutable untyped pair; receivers cast first and second to what the command puts there, such as
 * Integer and Long for 20032 or Integer and Boolean for 20030.
 */
package com.zalveren.miaolive.model.event;

/**
 * Two values carried together in one room message; the message type says what they are.
 */
public class Parameter {

    private Object first;
    private Object second;

    public Parameter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
