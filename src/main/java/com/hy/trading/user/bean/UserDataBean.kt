/*
 * Holds one user record parsed from JSON by Gson, with each Kotlin property bound to its
 * snake_case key through @SerializedName. Every property is a nullable var, so callers must handle
 * null and may change the object in place after parsing.
 */
package com.hy.trading.user.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin on the JVM emits a no-argument constructor,
 * which Gson calls before filling fields by reflection. A key missing from the JSON therefore
 * keeps its default: a payload without lock_status leaves it at 1, and one without register_way,
 * is_check or fgame_id also leaves those at 1. A key sent as JSON null sets its property to null,
 * because every type allows null. As a data class, equals, hashCode, toString and copy cover all
 * properties, so two beans are equal only when every field matches. register_time and login_time
 * are declared as Long rather than Int.
 */
data class UserDataBean(
	@SerializedName("id")
	var id: Int? = 0,
	@SerializedName("account")
	var account: String? = "",
	@SerializedName("promote_id")
	var promote_id: Int? = 0,
	@SerializedName("promote_account")
	var promote_account: String? = "",
	@SerializedName("parent_id")
	var parent_id: Int? = 0,
	@SerializedName("parent_name")
	var parent_name: String? = "",
	@SerializedName("fgame_id")
	var fgame_id: Int? = 1,
	@SerializedName("fgame_name")
	var fgame_name: String? = "",
	@SerializedName("nickname")
	var nickname: String? = "",
	@SerializedName("sex")
	var sex: Int? = 0,
	@SerializedName("email")
	var email: String? = "",
	@SerializedName("qq")
	var qq: String? = "",
	@SerializedName("phone")
	var phone: String? = "",
	@SerializedName("real_name")
	var real_name: String? = "",
	@SerializedName("idcard")
	var idcard: String? = "",
	@SerializedName("vip_level")
	var vip_level: Int? = 0,
	@SerializedName("cumulative")
	var cumulative: Int? = 0,
	@SerializedName("balance")
	var balance: Int? = 0,
	@SerializedName("anti_addiction")
	var anti_addiction: Int? = 0,
	@SerializedName("lock_status")
	var lock_status: Int? = 1,
	@SerializedName("register_way")
	var register_way: Int? = 1,
	@SerializedName("register_type")
	var register_type: Int? = 0,
	@SerializedName("register_time")
	var register_time: Long? = 0,
	@SerializedName("login_time")
	var login_time: Long? = 0,
	@SerializedName("register_ip")
	var register_ip: String? = "",
	@SerializedName("login_ip")
	var login_ip: String? = "",
	@SerializedName("is_check")
	var is_check: Int? = 1,
	@SerializedName("settle_check")
	var settle_check: Int? = 0,
	@SerializedName("sub_status")
	var sub_status: Int? = 0,
	@SerializedName("token")
	var token: String? = "",
	@SerializedName("openid")
	var openid: String? = "",
	@SerializedName("head_icon")
	var head_icon: String? = "",
	@SerializedName("third_login_type")
	var third_login_type: String? = "",
	@SerializedName("is_union")
	var is_union: Int? = 0,
	@SerializedName("collection")
	var collection: String? = "",
	@SerializedName("hidden_option")
	var hidden_option: String? = "",
	@SerializedName("shop_address")
	var shop_address: String? = "",
	@SerializedName("shop_point")
	var shop_point: Int? = 0,
	@SerializedName("age_status")
	var age_status: Int? = 0,
	@SerializedName("wx_openid")
	var wx_openid: String? = "",
	@SerializedName("is_wechat_subscribe")
	var is_wechat_subscribe: Int? = 0,
	@SerializedName("plan_id")
	var plan_id: Int? = 0,
	@SerializedName("landing_page_id")
	var landing_page_id: Int? = 0,
	@SerializedName("device_id")
	var device_id: String? = "",
	@SerializedName("game_id")
	var game_id: Int? = 0,
	@SerializedName("device")
	var device: String? = "",
	@SerializedName("keyword")
	var keyword: String? = "",
	@SerializedName("guest_pass_status")
	var guest_pass_status: Int? = 0,
	@SerializedName("guest_islogout")
	var guest_islogout: Int? = 0,
	@SerializedName("imei")
	var imei: String? = "",
	@SerializedName("imei2")
	var imei2: String? = "",
	@SerializedName("meid")
	var meid: String? = "",
	@SerializedName("androidid")
	var androidid: String? = "",
	@SerializedName("platform_id")
	var platform_id: String? = "",
	@SerializedName("box_account_time")
	var box_account_time: String? = ""
)
