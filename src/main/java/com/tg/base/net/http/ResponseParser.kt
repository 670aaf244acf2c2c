/*
 * Unwraps a reply envelope around the expected type: on success it returns the payload, otherwise
 * it throws d built from the code, message and raw response.
 */
package com.tg.base.net.http

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Response as ac

import rxhttp.wrapper.e.e
import rxhttp.wrapper.f.d
import rxhttp.wrapper.i.a_2

open class ResponseParser<T> : a_2<T> {

    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: ac): T {
        val type = e.a.a(Response::class.java, mType)
        val data: Response<T> = convert(response, type)
        val t = data.data
        // A null payload passes only when the expected type is String, and msg is then returned in
        // its place.
        if (data.isSuccess && (t != null || mType === String::class.java)) {
            return t ?: (data.msg as T)
        } else {
            throw d(data.code.toString(), data.msg, response)
        }
    }
}
