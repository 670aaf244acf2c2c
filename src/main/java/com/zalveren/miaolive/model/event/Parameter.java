package com.zalveren.miaolive.model.event;

/**
 * Two values carried together in one room message.
 */
public class Parameter<F, S> {

    private F first;
    private S second;

    public Parameter(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
