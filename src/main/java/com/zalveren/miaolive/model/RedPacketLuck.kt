/*
 * Groups one LuckResult with a list of MemberLuck entries, both required by the only constructor.
 */
package com.zalveren.miaolive.model

class RedPacketLuck {
    var result: LuckResult
    var list: List<MemberLuck>

    constructor(result: LuckResult, list: List<MemberLuck>) {
        this.result = result
        this.list = list
    }

    class LuckResult(var id: Int = 0,
                     var redCount: Int = 0,
                     var redCash: Int = 0,
                     var remainNum: Int = 0)

    /**
     * Every field has a default of zero, an empty string or false, so an entry can be built with
     * no arguments.
     */
    class MemberLuck(var total: Int = 0, var useridx: Long = 0, var myname: String = "",
                     var level: Int = 0, var grade: Int = 0, var smallpic: String = "",
                     var bigpic: String = "", var isHeat: Boolean = false)
}
