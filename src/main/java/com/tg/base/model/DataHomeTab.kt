/*
 * Holds the home tab list, which starts empty rather than null.
 */
package com.tg.base.model

data class DataHomeTab(
    var tabList: List<HomeTab> = mutableListOf()
)
