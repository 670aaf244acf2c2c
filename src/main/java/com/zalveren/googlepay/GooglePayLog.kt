/*
 * Exposes a read-only log tag, GooglePayManager's simple class name.
 */
package com.zalveren.googlepay

private val TAG = GooglePayManager::class.java.simpleName

val tag: String
    get() = TAG
