/*
 * Holds one user's platform source and name, platform user id and email.
 */
package com.zalveren.kid

data class KidUser(
    /**
     * 平台来源
     */
    val platform: Int,
    /**
     * 平台名称
     */
    val platformName: String,
    /**
     * 平台用户id
     */
    val userId: String,
    /**
     * 用户邮箱
     */
    val email: String
)
