/*
 * Holds a server reply envelope; only code 100 counts as success.
 */
package com.tg.base.net.http

class Response<T> {
    var code = 0
        private set
    var msg: String? = null
        private set
    var data: T? = null
        private set
    val isSuccess: Boolean
        get() = code == 100
}
