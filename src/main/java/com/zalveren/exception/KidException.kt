/*
 * Exception with a code and message, both printed by toString.
 */
package com.zalveren.exception

class KidException(var code: Int, var msg: String) : Exception() {
    override fun toString(): String {
        return "KidException $code\n$msg\n${super.toString()}"
    }
}
