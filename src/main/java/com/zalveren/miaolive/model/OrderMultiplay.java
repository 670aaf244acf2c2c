/*
 * Wraps an order reply whose payload sits under the result key as a Multiplay.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Multiplay;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class OrderMultiplay {

    private Multiplay result;

    public Multiplay getResult() {
        return result;
    }
}
