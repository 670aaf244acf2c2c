/*
 * Stateless filter predicate: a null collection counts as empty and is dropped, as is a collection
 * with 0 items.
 */
package com.tg.base.net.callback;

import java.util.Collection;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Lets a list through only when it holds more than 0 items.
 */
public class GT0Predicate implements Predicate<Collection<?>> {

    @Override
    public boolean test(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }
}
