package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

/**
 * 出售货币相关数据
 * ClassName:SaleCurrencyDataBean
 */
data class SaleCurrencyDataBean(
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("box_game_id") var box_game_id: Int? = 0,
    @SerializedName("coin_type_id") var coin_type_id: Int? = 0,
    @SerializedName("coin_type_name") var coin_type_name: String? = "",
    @SerializedName("coin_min_price") var coin_min_price: String? = ""
)
