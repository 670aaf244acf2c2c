/*
 * Log entry categories, each carrying the int that logWithType passes to Logan.w.
 */
package com.zalveren.miaolive.util

enum class LogType(val type: Int) {
    EXCEPTION(1),
    LOG(2),
    NETWORK(3),
}
