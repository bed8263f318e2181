package com.hy.trading.user.bean

import com.google.gson.annotations.SerializedName

/**
 * 登陆结果
 */
data class LoginDataBean (
    @SerializedName("ageStatus") var ageStatus : Int?=0,
    @SerializedName("bindPhone") var bindPhone : Int?=0,
    @SerializedName("isFirstLogin") var isFirstLogin : Boolean?=false,
    @SerializedName("mobile") var mobile : String?="",  //手机号
    @SerializedName("token") var token : String?="",
    @SerializedName("nickName") var nickName : String?="",
    @SerializedName("uid") var uid : String?="",
    @SerializedName("username") var username : String?="",
)
