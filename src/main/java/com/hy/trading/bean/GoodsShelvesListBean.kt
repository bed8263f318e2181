/*
 * Maps one page of a Gson-parsed response: paging counters plus a list of shelved entries, each
 * giving a role, its level, price, coin amount, sex and status.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so a no-arg constructor exists and keys absent from the JSON keep
 * these values; a missing data key leaves list null.
 */
class GoodsShelvesListBean(
    @SerializedName("total") var total: Int? = 1,
    @SerializedName("per_page") var per_page: Int? = 1,
    @SerializedName("current_page") var current_page: Int? = 1,
    @SerializedName("last_page") var last_page: Int? = 1,
    @SerializedName("data") var list: ArrayList<GoodsShelvesDataBean>? = null
){
    data class GoodsShelvesDataBean(
        @SerializedName("id") var id: Int? = 1,
        @SerializedName("role") var role: String? = "",
        @SerializedName("role_level") var role_level: Int? = 1,
        @SerializedName("price") var price: String? = "",
        @SerializedName("role_config_id") var role_config_id: String? = "",
        @SerializedName("coin_config_type_name") var coin_config_type_name: String? = "",
        @SerializedName("coin_num") var coin_num: Int? = 0,
        @SerializedName("sex") var sex: Int? = 0,
        @SerializedName("status") var status: Int? = 1,
        @SerializedName("status_ch") var status_ch: String? = "",
    )
}
