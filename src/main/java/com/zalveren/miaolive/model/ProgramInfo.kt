/*
 * Holds nullable code, msg and username strings, all null by default.
 */
package com.zalveren.miaolive.model

class ProgramInfo(var code: String? = null,
                  var msg: String? = null,
                  var username: String? = null) {
}
