package com.hy.trading.bean

import json.SerializedName

data class RoleInfoDataBean(
    @SerializedName("role_name") var role_name: String? = "",
    @SerializedName("role_id") var role_id: String? = "",
)
