/*
 * Wraps static factory calls on s from rxhttp.wrapper.h, each taking the URL. a and b also get an
 * empty argument array. Each method returns the matching w, x, u or v request type.
 */
package com.tg.base.common;

import rxhttp.wrapper.h.s;
import rxhttp.wrapper.h.u;
import rxhttp.wrapper.h.v;
import rxhttp.wrapper.h.w;
import rxhttp.wrapper.h.x;

public class RxHttpFactory {

    public static w createGetRequest(String url) {
        return s.a(url, new Object[0]);
    }

    public static x createParamRequest(String url) {
        return s.d(url);
    }

    public static u createPostRequest(String url) {
        return s.b(url, new Object[0]);
    }

    /**
     * Makes the same s.b call as createPostRequest.
     */
    public static u createCustomRequest(String url) {
        return s.b(url, new Object[0]);
    }

    public static v createBodyRequest(String url) {
        return s.c(url);
    }
}
