/*
 * Holds app settings that Gson reads from JSON, matching keys by @SerializedName; every property
 * has a default, so keys missing from the payload stay "", 0 or false.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

data class AppParamDataBean(
    @SerializedName("appid") var appid: String? = "",
    @SerializedName("gameTokenGeneratorUrl") var gameTokenGeneratorUrl: String? = "",
    @SerializedName("openExchange") var openExchange: Int? = 0,
    @SerializedName("switch") var switch: Int? = 0,
    @SerializedName("openBrokerExchange") var openBrokerExchange: Int? = 0,
    @SerializedName("isLandscape") var isLandscape: Boolean? = false
)
