/*
 * Models one page of a paginated goods listing that Gson builds from JSON: page counters sit on
 * the outer class, and each element of the "data" array becomes a GoodsDataBean.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a response
 * without "data" leaves list null, so callers must check it before iterating.
 */
class GoodsListBean(
    @SerializedName("total") var total: Int? = 1,
    @SerializedName("per_page") var per_page: Int? = 1,
    @SerializedName("current_page") var current_page: Int? = 1,
    @SerializedName("last_page") var last_page: Int? = 1,
    @SerializedName("data") var list: ArrayList<GoodsDataBean>? = null
) {
    /**
     * This is a nested class, not an inner one, so it is built without an outer instance; missing
     * numeric keys default to 1 and missing text keys to "".
     */
    data class GoodsDataBean(
        @SerializedName("type") var type: Int? = 1,
        @SerializedName("id") var id: Int? = 1,
        @SerializedName("role_level") var role_level: Int? = 1,
        @SerializedName("role") var role: String? = "",
        @SerializedName("price") var price: String? = "",
        @SerializedName("role_config_id") var role_config_id: String? = "",
        @SerializedName("coin_config_type_name") var coin_config_type_name: String? = "",
        @SerializedName("coin_config_id") var coin_config_id: Int? = 1,
        @SerializedName("target") var target: Int? = 1,
        @SerializedName("target_roleid") var target_roleid: Int? = 1,
        @SerializedName("vip") var vip: Int? = 1,
        @SerializedName("status") var status: Int? = 1,
        @SerializedName("status_ch") var status_ch: String? = "",
        @SerializedName("type_ch") var type_ch: String? = "",
    )
}
