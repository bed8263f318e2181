/*
 * Wraps the single url string that Gson maps from JSON, defaulting empty.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

data class UrlDataBean(
    @SerializedName("url")
    var url: String? = "",
)
