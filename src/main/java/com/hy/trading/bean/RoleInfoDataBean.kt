/*
 * Holds a role's name and id, each defaulting to an empty string.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

data class RoleInfoDataBean(
    @SerializedName("role_name") var role_name: String? = "",
    @SerializedName("role_id") var role_id: String? = "",
)
