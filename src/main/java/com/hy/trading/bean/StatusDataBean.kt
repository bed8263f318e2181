/*
 * Wraps the single integer status field that Gson maps from JSON.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

data class StatusDataBean(
    @SerializedName("status")
    var status: Int? = 0,
)
