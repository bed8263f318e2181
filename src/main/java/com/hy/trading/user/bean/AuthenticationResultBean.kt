package com.hy.trading.user.bean

import com.google.gson.annotations.SerializedName

/**
 * 实名验证结果
 */
data class AuthenticationResultBean (
    @SerializedName("age_status") var age_status: Int?= 0,
    @SerializedName("auth_status") var auth_status: Int?= 0,
)
