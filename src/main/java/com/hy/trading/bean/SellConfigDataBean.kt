/*
 * Carries one selling configuration record that Gson fills, binding each JSON key to a property by
 * @SerializedName.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

/**
 * All defaults allow a no-arg constructor, so absent keys keep 0 or empty values, while JSON null
 * still yields null.
 */
data class SellConfigDataBean(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("box_game_id")
    var box_game_id: Int? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("role_min_price")
    var role_min_price: String? = "",
    @SerializedName("inspect_days")
    var inspect_days: Int? = 0,
    @SerializedName("service_percent")
    var service_percent: Int? = 0,
    @SerializedName("gm_service_percent")
    var gm_service_percent: Int? = 0,
    @SerializedName("official_service_percent")
    var official_service_percent: Int? = 0,
    @SerializedName("user_max_buy_count")
    var user_max_buy_count: Int? = 0,
    @SerializedName("del")
    var del: Int? = 0,
    @SerializedName("add_time")
    var add_time: Long? = 0,
)
