/*
 * Wraps the single smsCode string that Gson maps from JSON.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

data class SmsCodeDataBean(
    @SerializedName("smsCode")
    var smsCode: String? = "",
)
