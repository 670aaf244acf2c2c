/*
 * Immutable value holder for two ids and a time number, compared by value.
 */
package com.zalveren.miaolive.model

data class TimeNum(val defaultId: Int, val id: Int, val timeNumber: Int)
