/*
 * Pairs nullable PropsInfo results with a nullable myProps list of Ints.
 */
package com.zalveren.miaolive.model

import java.util.ArrayList

class PropsList(
    var result: ArrayList<PropsInfo>? = null,
    var myProps: List<Int>? = null
)
