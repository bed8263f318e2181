/*
 * Holds one commodity listing record from JSON, with Gson filling each property from the key named
 * in its @SerializedName annotation, so a Kotlin property can be renamed freely while that
 * annotation string stays matched to the JSON key.
 */
package com.hy.trading.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor. Gson can build the object through it, so a key absent from the JSON leaves that
 * property at its default: 0 for numbers and "" for strings. A key sent with an explicit JSON null
 * still sets the property to null, so readers must handle null as well as the defaults. As a data
 * class, equals, hashCode and copy cover all properties; since they are vars, changing one alters
 * the hash of an instance already stored in a hashed collection.
 */
data class CommodityInfoBean(
    @SerializedName("applicationId")
    var applicationId: Long? = 0,
    @SerializedName("bargainUser")
    var bargainUser: Long? = 0,
    @SerializedName("clickTimes")
    var clickTimes: Long? = 0,
    @SerializedName("coinConfigId")
    var coinConfigId: Long? = 0,
    @SerializedName("collectTimes")
    var collectTimes: Long? = 0,
    @SerializedName("coinConfigTypeName")
    var coinConfigTypeName: String? = "",
    @SerializedName("createTime")
    var createTime: String? = "",
    @SerializedName("currencyOper")
    var currencyOper: String? = "",
    @SerializedName("demoAccount")
    var demoAccount: String? = "",
    @SerializedName("desc")
    var desc: String? = "",
    @SerializedName("endDate")
    var endDate: Long? = 0,
    @SerializedName("gameId")
    var gameId: Long? = 0,
    @SerializedName("gameName")
    var gameName: String? = "",
    @SerializedName("gameType")
    var gameType: Int? = 0,
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("isDeleted")
    var isDeleted: Int? = 0,
    @SerializedName("isShield")
    var isShield: Int? = 0,
    @SerializedName("newVersion")
    var newVersion: Int? = 0,
    @SerializedName("platform")
    var platform: String? = "",
    @SerializedName("recharge")
    var recharge: Long? = 0,
    @SerializedName("remark")
    var remark: String? = "",
    @SerializedName("role")
    var role: String? = "",
    @SerializedName("roleConfigId")
    var roleConfigId: Int? = 0,
    @SerializedName("roleConfigTypeName")
    var roleConfigTypeName: String? = "",
    @SerializedName("roleId")
    var roleId: String? = "",
    @SerializedName("roleLevel")
    var roleLevel: Long? = 0,
    @SerializedName("serverId")
    var serverId: Long? = 0,
    @SerializedName("serverName")
    var serverName: String? = "",
    @SerializedName("sex")
    var sex: Int? = 0,
    @SerializedName("soldTime")
    var soldTime: Long? = 0,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("target")
    var target: String? = "",
    @SerializedName("targetRoleid")
    var targetRoleid: String? = "",
    @SerializedName("targetServerid")
    var targetServerid: Long? = 0,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("type")
    var type: Int? = 0,
    @SerializedName("uid")
    var uid: String? = "",
    @SerializedName("updateLock")
    var updateLock: Int? = 0,
    @SerializedName("updateTime")
    var updateTime: String? = "",
    @SerializedName("username")
    var username: String? = "",
    @SerializedName("vip")
    var vip: Long? = 0,
    @SerializedName("price")
    var price: String? = ""
)
