/*
 * Acts as the single entry point of a trading SDK, turning each public call into a server request.
 * Most methods follow one pattern: they fill a parameter map, wrap the caller's callback together
 * with the request in a dedicated callback object, and send it as GET, form POST, PUT or JSON
 * POST. Account, login and feedback calls are handed straight to UserApi. The object also holds
 * shared mutable state: the init progress flag, AppContext fields, the WebViews waiting for picked
 * media, and the limits for the pending video upload. initSDK must run first, because it sets up
 * AppContext, HttpRequestHelper and DeviceInfo before sending its request. The pick methods need
 * the host activity to forward its results to onActivityResult, and every map supplied by a caller
 * is rejected by checkMap if it contains a "sign" key.
 */
package com.hy.trading

import app.user.auth.UserApi
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.HttpRequestHelper
import com.hy.trading.callback.BackToSelectRoleCallback
import com.hy.trading.callback.BackToSelectServerCallback
import com.hy.trading.callback.BaseCallback
import com.hy.trading.callback.InitCallback
import com.hy.trading.callback.ReceiverDataCallback
import com.hy.trading.callback.ScreenshotCallback
import com.hy.trading.callback.SecurityZoneCallback
import com.hy.trading.callback.SendSmsCallback
import com.hy.trading.user.callback.CheckAuthenticationCallback
import com.hy.trading.user.callback.LoginCallback
import com.hy.trading.user.callback.LoginOutCallback
import com.hy.trading.user.callback.UserAuthenticationCallback
import com.hy.trading.view.widget.CommonWebView
import app.trading.AesCipherHelper
import app.trading.AppContext
import app.trading.AppState
import app.trading.DeviceInfo
import app.trading.ErrorCodes
import app.trading.ToastUtil
import loader.ImageLoader
import org.json.JSONException
import org.json.JSONObject
import picker.MediaPicker
import app.trading.request.AppParamRequest
import app.trading.request.CancelOrderRequest
import app.trading.request.CheckConsignmentSwitchRequest
import app.trading.request.CheckUserRequest
import app.trading.request.CloseConsignmentSwitchRequest
import app.trading.request.CoinTypeRequest
import app.trading.request.CommodityInfoRequest
import app.trading.request.CommodityListRequest
import app.trading.request.DelCommodityRequest
import app.trading.request.DownShelfRequest
import app.trading.request.EncodedPathRequest
import app.trading.request.EventTrackingRequest
import app.trading.request.ExtractCancelRequest
import app.trading.request.ExtractConfigRequest
import app.trading.request.ExtractDetailRequest
import app.trading.request.ExtractPageRequest
import app.trading.request.ExtractRedPointRequest
import app.trading.request.ExtractSaveRequest
import app.trading.request.ExtractUserInfoRequest
import app.trading.request.FinishBuyOrderListRequest
import app.trading.request.GameCommodityCountRequest
import app.trading.request.ItemConfirmRequest
import app.trading.request.ItemRejectRequest
import app.trading.request.MarqueeListRequest
import app.trading.request.ModifyPriceRequest
import app.trading.request.MyCommodityRequest
import app.trading.request.OnShelfLimitRequest
import app.trading.request.OnShelfRequest
import app.trading.request.OrderPlaceRequest
import app.trading.request.OrderStatusRequest
import app.trading.request.OverrideUrlRequest
import app.trading.request.PreSignedUrlRequest
import app.trading.request.PublishAccountCheckRequest
import app.trading.request.PublishAccountRequest
import app.trading.request.PublishCoinRequest
import app.trading.request.RoleInfoRequest
import app.trading.request.SellConfigRequest
import app.trading.request.SendSmsRequest
import app.trading.request.ServerPageRequest
import app.trading.request.TakeBackRequest
import app.trading.request.TakeBackRoleRequest
import app.trading.request.TargetCommodityRequest
import app.trading.request.TradeIdRequest
import app.trading.request.UserBalanceRequest
import app.trading.request.VerifyCodeRequest
import startup.SdkInitRequest
import app.config.UrlRequest
import java.io.File
import java.util.Timer
import java.util.TimerTask

object TradingSDKManager {
    /**
     * Tag used by every Log.d call in this object.
     */
    val Tag = "TradingSDKManager"
    /**
     * Request code given to MediaPicker.start for image picks and matched again in
     * onActivityResult; it must differ from the video code and from any other code the host
     * activity uses.
     */
    private const val REQUEST_CODE_FOR_PICK_MUL_IMGE = 211
    /**
     * Request code for single-video picks; onActivityResult also uses it on a non-OK result to
     * tell the waiting WebView that the upload failed.
     */
    private const val REQUEST_CODE_FOR_PICK_SINGLE_VIDEO = 212
    /**
     * Overwritten by every pickMultipleImage call, so only the WebView of the most recent image
     * pick is kept; it is internal so other classes in the module can reach it.
     */
    internal var currentWebViewForImage: CommonWebView? = null//当前选择图片的webView
    /**
     * Set by pickSingleVideo; when a pick is cancelled, a file is too large or an exception
     * occurs, onActivityResult and putVideoFileToAliYun call getUploadVideoStatus(false) on this
     * WebView.
     */
    internal var currentWebViewForVideo: CommonWebView? = null//当前选择视频的webView
    /**
     * Text the picker shows as the reason when it asks for storage permission.
     */
    private val permissionRequestDesc = "我们将获取您的存储卡权限用于选择相册媒体文件并完成上传功能"
    //最大视频限制
    private var videoMaxSize = 0

    //当前视频存放OSS的目录
    private var currentVideoOssUrl = ""

    /**
     * initSDK refuses to start while this is greater than 0 and sets it to 1 before sending its
     * request; the refusal reports this value itself as the error code.
     */
    var mInitState = 0//初始化状态
    /**
     * Holds the string form of the eventResult last passed to setLoginSuccessTimes, or null if
     * that method has not been called.
     */
    var gameLoginSuccessTimes: String? = null//登录成功的次数
    /**
     * Guard for checkHostEnable: once it is true, later calls return without scheduling another
     * timer.
     */
    var standbyHostIsChecking = false//检查主备哪个可用的线程是否正在进行中
    // 安全区回调接口
    var securityZoneCallback: SecurityZoneCallback? = null
    // 选择角色请求回调接口
    var backToSelectRoleCallback: BackToSelectRoleCallback? = null
    // 选择服务器请求回调接口
    var backToSelectServerCallback: BackToSelectServerCallback? = null
    // 截屏回调接口
    var screenshotCallback: ScreenshotCallback? = null
    var receiverDataCallback: ReceiverDataCallback? = null

    // 是否允许横竖屏切换，默认允许。
    var requestedOrientation: Boolean = true

    /**
     *  获取应用信息
     *
     *  @param appId: 应用标识
     *  @param appKey: 应用密钥
     *  @param packageName: 包名
     *  @param callback 回调信息，返回成功和失败
     *  @param paramsMap 可传递参数
     */
    @JvmOverloads
    fun getAppParams(
        appId: String,
        appKey: String,
        packageName: String,
        callback: InitCallback?,
        paramsMap: HashMap<String, Any> = HashMap<String, Any>()
    ) {
        /**
         * 初始化上下文信息
         */
        val appContextInstance = AppContext.instance
        // The context fields are written before the map check, so even a call that is then
        // rejected for a "sign" key updates appKey, packageName and appId.
        appContextInstance.appKey = appKey
        appContextInstance.packageName = packageName
        appContextInstance.appId = appId

        // checkMap returns false when the map has a "sign" key; the caller then gets
        // mapParamErrorCode and no request is sent.
        if (!checkMap(paramsMap)) {
            val errorCodes = ErrorCodes.instance
            callback?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }
        // AppParamsCallback receives both the caller's callback and the request instance, so the
        // response handling can reach the request that produced it.
        val requestInstance = AppParamRequest()
        requestInstance.setCallBack(AppParamsCallback(callback, requestInstance))
        // The map is copied so that adding the default deviceType never changes the caller's map.
        val paramsMapNew = HashMap<String, Any>(paramsMap)
        // The default is added only when the key is missing: {} is sent as {"deviceType":1}, while
        // {"deviceType":2} stays 2.
        if (!paramsMapNew.containsKey("deviceType")) {
            paramsMapNew["deviceType"] = 1
        }
        requestInstance.sendGetRequest(paramsMapNew)
    }

    /**
     * Starts initialization. It rejects a repeat call while init is in progress, validates the ids
     * and the map, then records the activity and context, initializes the HTTP helper and device
     * info, and finally sends SdkInitRequest.
     */
    @JvmOverloads
    fun initSDK(
        appId: String,
        appKey: String,
        packageName: String,
        activity: Activity,
        extraJson: String,
        callback: InitCallback?,
        paramsMap: HashMap<String, Any> = HashMap<String, Any>()
    ) {
        // A second call while the first is in progress is refused with error code mInitState,
        // which is 1 after a first call has passed validation.
        if (mInitState > 0) {
            callback?.onError(mInitState, ErrorCodes.instance.initInProgressMessage)
            return
        }

        // TextUtils.isEmpty treats null and "" alike; the error code here is the current
        // mInitState, which is not greater than 0 at this point and is 0 on a fresh object.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(packageName)) {
            callback?.onError(mInitState, ErrorCodes.instance.initParamErrorMessage)
            return
        }

        // This check runs before mInitState is set to 1, so a rejected call leaves the state
        // untouched and initSDK can be called again.
        if (!checkMap(paramsMap)) {
            val errorCodes = ErrorCodes.instance
            callback?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }

        /**
         * 正在初始化中
         */
        mInitState = 1
        /**
         * 初始化上下文信息
         */
        AppContext.instance.currentActivity = activity
        // Unlike in getAppParams, these fields are written only after every validation has passed.
        AppContext.instance.appKey = appKey
        AppContext.instance.packageName = packageName
        AppContext.instance.appId = appId

        /**
         * 初始化请求基础对象
         */
        HttpRequestHelper.init()
        // Runs after HttpRequestHelper.init() and before the init request is created, so device
        // info is in place before anything is sent.
        DeviceInfo.INSTANCE.initDeviceInfo(extraJson, activity)

        val httpRequest: AbsBaseRequest = SdkInitRequest()
        // The caller's paramsMap is passed to InitSdkCallback as is; this method does not copy it.
        httpRequest.setCallBack(InitSdkCallback(callback, paramsMap))
        // The init request carries no query parameters.
        val requestMap = LinkedHashMap<String, Any>()
        // Both timeout arguments use the same AppState.timeoutMs value.
        httpRequest.sendGetRequest(requestMap, AppState.instance.timeoutMs, AppState.instance.timeoutMs)
    }

    //============================订单部分==========================================//
    /**
     *  根据分页参数获取我的购买
     *
     *  @param page: 页码
     *  @param pagenum: 每页数据条数
     *  @param roleId: 角色ID
     *  @param roleStatus: 购买记录状态
     *  @param money: 角色价格
     *  @param callBack 回调信息，返回成功和失败
     */
    fun getFinishOrderList(
        page: Int,
        pagenum: Int,
        roleId: String,
        roleStatus: Int,
        money: String?,
        callBack: BaseCallback?
    ) {
        // Sends a GET with fixed page, pagenum, roleId and type keys; roleStatus goes out under
        // the key "type".
        val requestInstance = FinishBuyOrderListRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //页码
        httpParamsMap["page"] = page
        //每页数据条数
        httpParamsMap["pagenum"] = pagenum
        //角色ID
        httpParamsMap["roleId"] = roleId
        //购买记录状态
        httpParamsMap["type"] = roleStatus
        // orderPrice is added only when money is non-null and non-empty, so both null and "" send
        // no price filter.
        money?.let {
            //角色价格
            if (!TextUtils.isEmpty(it))
                httpParamsMap["orderPrice"] = it
        }
        requestInstance.setCallBack(FinishOrderListCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  根据分页参数获取目标角色的交易
     *
     *  @param gameId: 游戏Id
     *  @param uid: 用户id
     *  @param page: 页码
     *  @param pagenum: 每页数据条数
     *  @param roleId: 角色ID
     *  @param serverId 服务器ID
     *  @param type: 角色商品状态
     *  @param money: 角色价格
     *  @param callBack 回调信息，返回成功和失败
     */
    fun targetMineCommodity(
        gameId: Long,
        uid: String,
        page: Int,
        pagenum: Int,
        roleId: String,
        serverId: Long,
        type: Int?,
        money: String?,
        callBack: BaseCallback?
    ) {
        // Unlike getFinishOrderList, this request names the page size key "pageNum".
        val requestInstance = TargetCommodityRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //游戏Id
        httpParamsMap["gameId"] = gameId
        //用户id
        httpParamsMap["uid"] = uid
        //页码
        httpParamsMap["page"] = page
        //每页数据条数
        httpParamsMap["pageNum"] = pagenum
        //角色ID
        httpParamsMap["roleId"] = roleId
        //服务器ID
        httpParamsMap["serverId"] = serverId
        //角色商品状态
        type?.let {
            // type is sent only when non-null; leaving it out means the server receives no status
            // filter.
            httpParamsMap["type"] = it
        }
        // money is added whenever it is non-null, even when empty, unlike getFinishOrderList,
        // which also skips "".
        money?.let {
            //角色价格
            httpParamsMap["orderPrice"] = it
        }
        // TargetMineCommodityCallBack wraps the caller's callback together with this request.
        requestInstance.setCallBack(TargetMineCommodityCallBack(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  获取商品信息
     *
     *  @param commodityId: 商品ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun getCommodityInfo(commodityId: Long, callBack: BaseCallback?) {
        // Single-key GET lookup of a commodity by its id.
        val requestInstance = CommodityInfoRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品 ID
        httpParamsMap["commodityId"] = commodityId
        // CommodityInfoCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(CommodityInfoCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  获取商品列表
     *
     *  @param gameId: 游戏ID
     *  @param roleStatus: 角色查询状态
     *  @param roleId: 角色ID
     *  @param roleType: （可选参数）角色类型
     *  @param coinConfigId: （可选参数）游戏币配置ID
     *  @param page: 页码
     *  @param pagenum: 每页数据条数
     *  @param callBack 回调信息，返回成功和失败
     */
    fun getCommodityList(
        gameId: Long,
        roleStatus: Int,
        roleId: String,
        roleType: Int?,
        coinConfigId: Long?,
        page: Int,
        pagenum: Int,
        orderPrice: String,
        orderLevel: String,
        orderCoinNum: String,
        serverId: Long,
        roleName: String,
        callBack: BaseCallback?
    ) {
        // gameId, type, page, pagenum and serverId are always sent; roleId and the string filters
        // are sent only when non-empty, and roleType and coinConfigId only when non-null.
        val requestInstance = CommodityListRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //角色查询状态
        httpParamsMap["type"] = roleStatus
        //游戏id
        httpParamsMap["gameId"] = gameId
        //角色id
        if (!TextUtils.isEmpty(roleId)) {
            // An empty roleId is left out rather than sent as "".
            httpParamsMap["roleId"] = roleId
        }
        //角色类型
        roleType?.let {
            // roleType is sent only when non-null.
            httpParamsMap["roleType"] = it
        }
        //游戏币配置ID
        coinConfigId?.let {
            // coinConfigId is sent only when non-null.
            httpParamsMap["coinConfigId"] = it
        }
        // Each string filter is optional: with orderPrice "" and orderLevel "10", only orderLevel
        // is sent.
        if (!TextUtils.isEmpty(orderPrice)) {
            httpParamsMap["orderPrice"] = orderPrice
        }
        // An empty orderLevel is left out.
        if (!TextUtils.isEmpty(orderLevel)) {
            httpParamsMap["orderLevel"] = orderLevel
        }
        // An empty orderCoinNum is left out.
        if (!TextUtils.isEmpty(orderCoinNum)) {
            httpParamsMap["orderCoinNum"] = orderCoinNum
        }
        // An empty roleName is left out.
        if (!TextUtils.isEmpty(roleName)) {
            httpParamsMap["roleName"] = roleName
        }
        //页码
        httpParamsMap["page"] = page
        //每页数据条数
        httpParamsMap["pagenum"] = pagenum
        //服务器ID
        httpParamsMap["serverId"] = serverId

        // CommodityListCallback is also used by commodityList, so both lists are handled the same
        // way.
        requestInstance.setCallBack(CommodityListCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     * 设置上报数据json
     */
    fun setSDKReportDataJson(dataJson: String) {
        // Any exception is caught and only logged, so a bad input never reaches the caller.
        try {
            // If dataJson is not valid JSON, the constructor throws before any assignment and all
            // four DeviceInfo fields keep their old values.
            val jsonObject = JSONObject(dataJson)
            // optString returns "" for a missing key, so valid JSON that lacks a key overwrites
            // that field with an empty string.
            DeviceInfo.appVersion = jsonObject.optString(DeviceInfo.appVerKey)
            DeviceInfo.userId = jsonObject.optString(DeviceInfo.idKey)
            DeviceInfo.channel = jsonObject.optString(DeviceInfo.channelKey)
            DeviceInfo.deviceId = jsonObject.optString(DeviceInfo.deviceIdKey)
        } catch (e: Exception) {
            // The stack trace is printed and the message is logged under Tag.
            e.printStackTrace()
            Log.d(Tag, "setSDKReportDataJson:${e.message}")
        }
    }

    /**
     *  发布游戏币
     */
    fun gameCurrencyGrounding(
        gameId: Long,
        gameType: Int,
        serverId: Long,
        serverName: String,
        title: String?,
        desc: String?,
        price: String,
        roleId: String,
        role: String,
        vip: Int,
        level: Long,
        targetAccount: String?,
        itemCount: Long,
        itemId: Long,
        callBack: BaseCallback?
    ) {
        // Sends a JSON POST. level goes out as "roleLevel", targetAccount as "targetRoleName",
        // itemCount as "coinNum" and itemId as "coinId".
        val requestInstance = PublishCoinRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //游戏 ID
        httpParamsMap["gameId"] = gameId
        //游戏类型
        httpParamsMap["gameType"] = gameType
        // 服务器 Id
        httpParamsMap["serverId"] = serverId
        //服务器名称
        httpParamsMap["serverName"] = serverName
        //标题
        if (!TextUtils.isEmpty(title)) {
            // TextUtils.isEmpty is true for null, so the !! is reached only for non-null,
            // non-empty titles.
            httpParamsMap["title"] = title!!
        }
        //描述
        if (!TextUtils.isEmpty(desc)) {
            // The same null-and-empty guard makes the !! on desc unable to fail.
            httpParamsMap["desc"] = desc!!
        }
        //价格
        httpParamsMap["price"] = price
        // roleId 角色 Id
        httpParamsMap["roleId"] = roleId
        //角色名称
        httpParamsMap["role"] = role
        //vip 等级
        httpParamsMap["vip"] = vip
        //等级
        httpParamsMap["roleLevel"] = level
        //目标交易角色名
        if (!TextUtils.isEmpty(targetAccount)) {
            // The target role name is sent only when it is non-empty.
            httpParamsMap["targetRoleName"] = targetAccount!!
        }
        //游戏币数量
        httpParamsMap["coinNum"] = itemCount
        //游戏币id
        httpParamsMap["coinId"] = itemId
        // GameCurrencyGroundingCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(GameCurrencyGroundingCallback(callBack, requestInstance))
        // The body is JSON, not form fields, unlike delGoods or placeOrder.
        requestInstance.sendPostJsonRequest(httpParamsMap)
    }

    /**
     *  发布游戏角色
     *
     *  @param ability: 能力
     *  @param gameId: 游戏 ID
     *  @param gameType: 游戏类型
     *  @param serverId: 服务器 Id
     *  @param serverName: 服务器名称
     *  @param price: 价格
     *  @param roleId: 角色 Id
     *  @param role: 角色名称
     *  @param sex: 性别
     *  @param vip: vip 等级
     *  @param level: 等级
     *  @param targetAccount: 目标交易账号
     *  @param roleType: 账号类型
     *  @param title: 标题
     *  @param desc: 描述
     *  @param newVersion: 版本
     *  @param equipImages
     *  @param clothesImages
     *  @param bagImages
     *  @param statusImages
     *  @param attributeImages
     *  @param skillImages
     *  @param titleImages
     *  @param warehouseImages
     *  @param heroAttributeImages
     *  @param heroClothesImages
     *  @param heroBagImages
     *  @param heroStatusImages
     *  @param heroEquipImages
     *  @param heroSkillImages
     *  @param heroTitleImages
     *  @param callBack 回调信息，返回成功和失败
     */
    fun gameRoleGrounding(
        ability: Int,
        gameId: Long,
        gameType: Int,
        serverId: Long,
        serverName: String,
        price: String,
        roleId: String,
        role: String,
        sex: Int,
        vip: Int,
        level: Long,
        targetAccount: Long?,
        roleType: Int,
        title: String?,
        desc: String?,
        newVersion: Int?,
        equipImages: Array<String>,
        clothesImages: Array<String>,
        bagImages: Array<String>,
        statusImages: Array<String>,
        attributeImages: Array<String>,
        skillImages: Array<String>,
        titleImages: Array<String>,
        warehouseImages: Array<String>,
        heroAttributeImages: Array<String>?,
        heroClothesImages: Array<String>?,
        heroBagImages: Array<String>?,
        heroStatusImages: Array<String>?,
        heroEquipImages: Array<String>?,
        heroSkillImages: Array<String>?,
        heroTitleImages: Array<String>?,
        callBack: BaseCallback?
    ) {
        // Sends a JSON POST with the role details and the image arrays. ability goes out under the
        // key "ablity" and level as "roleLevel".
        val requestInstance = PublishAccountRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //游戏 ID
        httpParamsMap["gameId"] = gameId
        //游戏类型
        httpParamsMap["gameType"] = gameType
        // 服务器 Id
        httpParamsMap["serverId"] = serverId
        //服务器名称
        httpParamsMap["serverName"] = serverName
        //标题
        if (!TextUtils.isEmpty(title)) {
            // The null-and-empty guard makes the !! on title unable to fail.
            httpParamsMap["title"] = title!!
        }
        //描述
        if (!TextUtils.isEmpty(desc)) {
            // The same guard protects desc.
            httpParamsMap["desc"] = desc!!
        }
        //价格
        httpParamsMap["price"] = price
        // roleId 角色 Id
        httpParamsMap["roleId"] = roleId
        //角色名称
        httpParamsMap["role"] = role
        //性别
        httpParamsMap["sex"] = sex
        //vip 等级
        httpParamsMap["vip"] = vip
        //等级
        httpParamsMap["roleLevel"] = level
        //目标交易账号
        targetAccount?.let {
            // targetAccount is a Long here, unlike the String target in gameCurrencyGrounding, and
            // is sent only when non-null.
            httpParamsMap["targetAccount"] = it
        }
        //版本
        newVersion?.let {
            // newVersion is sent only when non-null.
            httpParamsMap["newVersion"] = it
        }
        //能力
        httpParamsMap["ablity"] = ability
        //账号类型
        httpParamsMap["roleType"] = roleType
        //装备图片
        httpParamsMap["equipImages"] = equipImages
        //服饰图片
        httpParamsMap["clothesImages"] = clothesImages
        //背包图片
        httpParamsMap["bagImages"] = bagImages
        //状态图片
        httpParamsMap["statusImages"] = statusImages
        //属性图片
        httpParamsMap["attributeImages"] = attributeImages
        //技能图片
        httpParamsMap["skillImages"] = skillImages
        //称号图片
        httpParamsMap["titleImages"] = titleImages
        //仓库图片
        httpParamsMap["warehouseImages"] = warehouseImages
        //英雄属性图片
        if (heroAttributeImages != null && heroAttributeImages.isNotEmpty()) {
            // The eight non-hero arrays are always sent, even when empty; each hero array is sent
            // only when it is non-null and has at least one element.
            httpParamsMap["heroAttributeImages"] = heroAttributeImages
        }
        //英雄服饰图片
        if (heroClothesImages != null && heroClothesImages.isNotEmpty()) {
            // Same rule as the other hero arrays: a null or empty array adds no key.
            httpParamsMap["heroClothesImages"] = heroClothesImages
        }
        //英雄背包图片
        if (heroBagImages != null && heroBagImages.isNotEmpty()) {
            // A null or empty array adds no key.
            httpParamsMap["heroBagImages"] = heroBagImages
        }
        //英雄状态图片
        if (heroStatusImages != null && heroStatusImages.isNotEmpty()) {
            // A null or empty array adds no key.
            httpParamsMap["heroStatusImages"] = heroStatusImages
        }
        //英雄装备图片
        if (heroEquipImages != null && heroEquipImages.isNotEmpty()) {
            // A null or empty array adds no key.
            httpParamsMap["heroEquipImages"] = heroEquipImages
        }
        //英雄技能图片
        if (heroSkillImages != null && heroSkillImages.isNotEmpty()) {
            // A null or empty array adds no key.
            httpParamsMap["heroSkillImages"] = heroSkillImages
        }
        //英雄称号图片
        if (heroTitleImages != null && heroTitleImages.isNotEmpty()) {
            // A null or empty array adds no key.
            httpParamsMap["heroTitleImages"] = heroTitleImages
        }
        // GameRoleGroundingCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(GameRoleGroundingCallback(callBack, requestInstance))
        // The arrays are placed in the map as Array<String>, so the JSON body is built from those
        // arrays.
        requestInstance.sendPostJsonRequest(httpParamsMap)
    }

    /**
     * 发布账号校验
     */
    fun publishAccountCheck(
        ability: Int,
        gameId: Long,
        gameType: Int,
        serverId: Long,
        serverName: String,
        price: String,
        roleId: String,
        role: String,
        sex: Int,
        vip: Int,
        level: Long,
        targetAccount: Long?,
        roleType: Int,
        title: String?,
        desc: String?,
        newVersion: Int?,
        callBack: BaseCallback?
    ) {
        // Builds the same scalar fields as gameRoleGrounding, with the same optional rules and the
        // key "ablity", but sends no images and uses a GET.
        val requestInstance = PublishAccountCheckRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //游戏 ID
        httpParamsMap["gameId"] = gameId
        //游戏类型
        httpParamsMap["gameType"] = gameType
        // 服务器 Id
        httpParamsMap["serverId"] = serverId
        //服务器名称
        httpParamsMap["serverName"] = serverName
        //标题
        if (!TextUtils.isEmpty(title)) {
            // The null-and-empty guard makes the !! on title unable to fail.
            httpParamsMap["title"] = title!!
        }
        //描述
        if (!TextUtils.isEmpty(desc)) {
            // The same guard protects desc.
            httpParamsMap["desc"] = desc!!
        }
        //价格
        httpParamsMap["price"] = price
        // roleId 角色 Id
        httpParamsMap["roleId"] = roleId
        //角色名称
        httpParamsMap["role"] = role
        //性别
        httpParamsMap["sex"] = sex
        //vip 等级
        httpParamsMap["vip"] = vip
        //等级
        httpParamsMap["roleLevel"] = level
        //目标交易账号
        targetAccount?.let {
            // targetAccount is sent only when non-null.
            httpParamsMap["targetAccount"] = it
        }
        //版本
        newVersion?.let {
            // newVersion is sent only when non-null.
            httpParamsMap["newVersion"] = it
        }
        //能力
        httpParamsMap["ablity"] = ability
        //账号类型
        httpParamsMap["roleType"] = roleType
        // PublishAccountCheckCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(PublishAccountCheckCallback(callBack, requestInstance))
        // The values travel as query parameters rather than a JSON body.
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  获取角色所在商品信息
     *
     *  @param roleName: 角色名称
     *  @param serverId: 服务器Id
     *  @param gameId: 游戏id
     *  @param callBack 回调信息，返回成功和失败
     */
    fun roleInfo(roleName: String, serverId: Long, gameId: Long, callBack: BaseCallback?) {
        // Three-key GET: roleName, serverId and gameId.
        val requestInstance = RoleInfoRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        // 角色名称
        httpParamsMap["roleName"] = roleName
        //服务器Id
        httpParamsMap["serverId"] = serverId
        //游戏id
        httpParamsMap["gameId"] = gameId
        // RoleInfoCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(RoleInfoCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  支付订单
     *
     *  @param bizNo: 订单编号
     *  @param price: 价格
     *  @param callBack 回调信息，返回成功和失败
     */
    fun payOrder(bizNo: String, price: String, callBack: BaseCallback?) {
        // Pays an order through EncodedPathRequest with a JSON body holding bizNo and price.
        val requestInstance = EncodedPathRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //订单编号
        httpParamsMap["bizNo"] = bizNo
        //价格
        httpParamsMap["price"] = price
        // PayOrderCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(PayOrderCallback(callBack, requestInstance))
        requestInstance.sendPostJsonRequest(httpParamsMap)
    }

    /**
     *  下架商品
     *
     *  @param goodsId: 商品 ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun offShelf(goodsId: Long, callBack: BaseCallback?) {
        // Takes a commodity off the shelf with a PUT; goodsId is sent under the key "commodityId".
        val requestInstance = DownShelfRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品 ID
        httpParamsMap["commodityId"] = goodsId
        // OffShelfCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(OffShelfCallback(callBack, requestInstance))
        requestInstance.sendPutRequest(httpParamsMap)
    }

    /**
     *  上架商品
     *
     *  @param goodsId: 商品 ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun onShelf(goodsId: Long, callBack: BaseCallback?) {
        // The mirror of offShelf, also a PUT keyed by "commodityId".
        val requestInstance = OnShelfRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品 ID
        httpParamsMap["commodityId"] = goodsId
        // OnShelfCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(OnShelfCallback(callBack, requestInstance))
        requestInstance.sendPutRequest(httpParamsMap)
    }

    /**
     * 获取上架时间限制
     */
    fun onShelfTimeLimit(callback: BaseCallback?) {
        // Parameterless GET; the map stays empty.
        val requestInstance = OnShelfLimitRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        // OnShelfTimeLimitCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(OnShelfTimeLimitCallback(callback, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  删除商品
     *
     *  @param goodsId: 商品 ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun delGoods(goodsId: Long, callBack: BaseCallback?) {
        // Deletion is a form POST, whereas the shelf changes use PUT.
        val requestInstance = DelCommodityRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品 ID
        httpParamsMap["commodityId"] = goodsId
        // DelGoodsCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(DelGoodsCallback(callBack, requestInstance))
        requestInstance.sendPostRequest(httpParamsMap)
    }

    /**
     *  查询服务器信息
     *
     *  @param current: 当前分页的页码
     *  @param entries: 当次分页返回的记录数
     *  @param serverName: 搜索的服务器名称
     *  @param callBack 回调信息，返回成功和失败
     */
    fun serverPage(current: Int, entries: Int, serverName: String, callBack: BaseCallback?) {
        // current is sent as "pageNum" and entries as "pageSize"; serverName is always sent, even
        // when empty.
        val requestInstance = ServerPageRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //当前分页的页码
        httpParamsMap["pageNum"] = current
        //当次分页返回的记录数
        httpParamsMap["pageSize"] = entries
        //搜索的服务器名称
        httpParamsMap["serverName"] = serverName
        // ServerPageCallBack wraps the caller's callback together with this request.
        requestInstance.setCallBack(ServerPageCallBack(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  获取游戏在售商品数量
     *
     *  @param gameId: 游戏 ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun gameSellCommodityCount(gameId: Long, callBack: BaseCallback?) {
        // GET keyed only by gameId.
        val requestInstance = GameCommodityCountRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        // 游戏 ID
        httpParamsMap["gameId"] = gameId
        // GameSellCommodityCountCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(GameSellCommodityCountCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  修改商品价格
     *
     *  @param goodsId: 商品 ID
     *  @param price: 商品价格
     *  @param callBack 回调信息，返回成功和失败
     */
    fun modifyPrice(goodsId: Long, price: Int, callBack: BaseCallback?) {
        // The price is an Int here, while the publish methods take a String price; it is sent with
        // a PUT.
        val requestInstance = ModifyPriceRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品 ID
        httpParamsMap["commodityId"] = goodsId
        //商品价格
        httpParamsMap["price"] = price
        // ModifyPriceCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(ModifyPriceCallback(callBack, requestInstance))
        requestInstance.sendPutRequest(httpParamsMap)
    }

    /**
     *  取消订单
     *
     *  @param orderId: 订单ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun cancelOrder(orderId: String, callBack: BaseCallback?) {
        // orderId is a String here but a Long in orderStatus.
        val requestInstance = CancelOrderRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //订单ID
        httpParamsMap["orderId"] = orderId
        // CancelOrderCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(CancelOrderCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  根据订单id获取订单详情
     *
     *  @param orderId: 订单ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun orderStatus(orderId: Long, callBack: BaseCallback?) {
        // GET lookup of one order's status.
        val requestInstance = OrderStatusRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //订单ID
        httpParamsMap["orderId"] = orderId
        // OrderStatusCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(OrderStatusCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  我的库存商品
     *
     *  @param uid: 用户id
     *  @param gameId: 游戏id
     *  @param page: 页码
     *  @param pageNum: 页码长度
     *  @param serverId: 服务器id
     *  @param roleId: 角色ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun commodityList(
        uid: String,
        gameId: Long,
        page: Int,
        pageNum: Int,
        serverId: Long,
        roleId: String,
        callBack: BaseCallback?
    ) {
        // All six fields are always sent, with no empty or null filtering, unlike
        // getCommodityList.
        val requestInstance = MyCommodityRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //游戏id
        httpParamsMap["gameId"] = gameId
        //用户id
        httpParamsMap["uid"] = uid
        //页码
        httpParamsMap["page"] = page
        //页码长度
        httpParamsMap["pageNum"] = pageNum
        //服务器id
        httpParamsMap["serverId"] = serverId
        //角色ID
        httpParamsMap["roleId"] = roleId
        // This reuses CommodityListCallback, the same callback class as getCommodityList.
        requestInstance.setCallBack(CommodityListCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  退回我的库存角色
     *
     *  @param roleId: 角色ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun takeBackRole(roleId: String, callBack: BaseCallback?) {
        // Form POST keyed by roleId.
        val requestInstance = TakeBackRoleRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //角色ID
        httpParamsMap["roleId"] = roleId
        // TakeBackRoleCallBack wraps the caller's callback together with this request.
        requestInstance.setCallBack(TakeBackRoleCallBack(callBack, requestInstance))
        requestInstance.sendPostRequest(httpParamsMap)
    }

    /**
     *  退回我的库存商品
     *
     *  @param commodityId: 商品 ID
     *  @param callBack 回调信息，返回成功和失败
     */
    fun takeBackCommodity(commodityId: Long, callBack: BaseCallback?) {
        // Form POST keyed by commodityId.
        val requestInstance = TakeBackRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品ID
        httpParamsMap["commodityId"] = commodityId
        // TakeBackCommodityCallBack wraps the caller's callback together with this request.
        requestInstance.setCallBack(TakeBackCommodityCallBack(callBack, requestInstance))
        requestInstance.sendPostRequest(httpParamsMap)
    }

    /**
     *  获取游戏币配置信息
     *
     *  @param callBack 回调信息，返回成功和失败
     */
    fun saleCurrencyList(callBack: BaseCallback?) {
        // Parameterless GET.
        val requestInstance = CoinTypeRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        // SaleCurrencyListCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(SaleCurrencyListCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     *  游戏币发货
     *
     *  @param operationCode: 操作码
     *  @param orderNo: 订单ID
     *  @param extParamsMap: 扩展参数
     */
    @JvmOverloads
    fun itemConfirm(operationCode: String, orderNo: Int, callBack: BaseCallback?, extParamsMap: Map<String, Any> = HashMap<String, Any>()) {
        // Only the caller's extra map is checked for a "sign" key; the fixed keys are added
        // afterwards.
        if (!checkMap(extParamsMap)) {
            val errorCodes = ErrorCodes.instance
            callBack?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }

        // ItemConfirmRequest is built only after the map check has passed.
        val requestInstance = ItemConfirmRequest()
        // ItemConfirmCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(ItemConfirmCallback(callBack, requestInstance))
        // The extra map is copied so the caller's map is not modified.
        val httpParamsMap = HashMap<String, Any>(extParamsMap)
        // The fixed keys are written after the copy, so they override extras with the same names:
        // extras {"orderId":5} with orderNo 9 send orderId 9.
        httpParamsMap["operationCode"] = operationCode
        httpParamsMap["orderId"] = orderNo
        requestInstance.sendPostJsonRequest(httpParamsMap)
    }

    /**
     *  游戏币退货
     *
     *  @param operationCode: 操作码
     *  @param orderNo: 订单ID
     *  @param extParamsMap: 扩展参数
     */
    @JvmOverloads
    fun itemReject(operationCode: String, orderNo: Int, callBack: BaseCallback?, extParamsMap: Map<String, Any> = HashMap<String, Any>()) {
        // Same flow as itemConfirm: check, copy, then the fixed keys override the extras.
        if (!checkMap(extParamsMap)) {
            val errorCodes = ErrorCodes.instance
            callBack?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }

        // ItemRejectRequest is built only after the map check has passed.
        val requestInstance = ItemRejectRequest()
        // ItemRejectCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(ItemRejectCallback(callBack, requestInstance))
        // The extra map is copied so the caller's map is not modified.
        val httpParamsMap = HashMap<String, Any>(extParamsMap)
        // Written after the copy, so it overrides any "operationCode" in the extras.
        httpParamsMap["operationCode"] = operationCode
        httpParamsMap["orderId"] = orderNo
        requestInstance.sendPostJsonRequest(httpParamsMap)
    }

    /**
     *  获取交易配置信息
     *
     *  @param callBack 回调信息，返回成功和失败
     */
    fun sellConfig(callBack: BaseCallback?) {
        // Parameterless GET.
        val requestInstance = SellConfigRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        // SellConfigCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(SellConfigCallback(callBack, requestInstance))
        requestInstance.sendGetRequest(httpParamsMap)
    }

    /**
     * 获取跑马灯信息
     */
    fun marqueeList(callBack: BaseCallback?) {
        // Parameterless GET; the insertion-ordered map stays empty.
        val request = MarqueeListRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // MarqueeListCallback wraps the caller's callback together with this request.
        request.setCallBack(MarqueeListCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //常见问题列表
    fun faqList(keyword: String, callBack: BaseCallback?) {
        // Passes keyword and callback straight to UserApi.
        UserApi.searchFaq(keyword, callBack)
    }

    /**
     * //钱包
     */
    fun userMoneyBalance(callBack: BaseCallback?) {
        // Parameterless balance GET.
        val request = UserBalanceRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // UserMoneyBalanceCallBack wraps the caller's callback together with this request.
        request.setCallBack(UserMoneyBalanceCallBack(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    /**
     *  检查是否绑定手机号
     *
     *  @param callBack 回调信息，返回成功和失败
     */
    fun checkBindingPhone(callBack: BaseCallback?) {
        // Passes the callback straight to UserApi.
        UserApi.checkBindPhone(callBack)
    }

    //绑定手机号
    fun bindingPhone(gameId: Long, code: String, gameToken: String, phone: String, serverId: String?, callBack: BaseCallback?) {
        // serverId may be null and is passed through unchanged.
        UserApi.bindPhone(gameId, code, gameToken, phone, serverId, callBack)
    }

    //游戏token登录
    fun gameTokenLogin(gameId: Long, gameToken: String, serverId: String, callBack: LoginCallback?) {
        // Delegates to UserApi.loginByGameToken; gameTokenLogin1_2 calls a different UserApi
        // method.
        UserApi.loginByGameToken(gameId, gameToken, serverId, callBack)
    }

    //发送手机号登录验证码
    fun sendSmsForPhoneLogin(phoneStr: String, callBack: SendSmsCallback?) {
        // Both SMS methods use SendSmsRequest; only smsType and the callback class differ.
        val request = SendSmsRequest()
        val requestParams = linkedMapOf<String, Any>()
        requestParams["phone"] = phoneStr
        // "phoneLogin" selects the login code type.
        requestParams["smsType"] = "phoneLogin"
        // SendSmsForPhoneLoginCallBack wraps the caller's callback together with this request.
        request.setCallBack(SendSmsForPhoneLoginCallBack(callBack, request))
        // Sent as a form POST.
        request.sendPostRequest(requestParams)
    }

    //发送验证码
    fun sendSmsForVerifyCode(phoneStr: String, callBack: SendSmsCallback?) {
        // Same as sendSmsForPhoneLogin except for smsType and the callback class.
        val request = SendSmsRequest()
        val requestParams = linkedMapOf<String, Any>()
        requestParams["phone"] = phoneStr
        // "verifyCode" selects the verification code type.
        requestParams["smsType"] = "verifyCode"
        // SendSmsForVerifyCodeCallBack wraps the caller's callback together with this request.
        request.setCallBack(SendSmsForVerifyCodeCallBack(callBack, request))
        request.sendPostRequest(requestParams)
    }

    //手机号登录(游戏token)
    fun gamePhoneLoginWithGameToken(gameId: Long, phoneStr: String, codeStr: String, gameToken: String, serverId: String, callBack: LoginCallback?) {
        // Passes gameToken and serverId with a null secretText; gamePhoneLoginWithSecretText
        // passes the opposite pair.
        UserApi.loginWithPhone(gameId, phoneStr, codeStr, gameToken, null, serverId, callBack)
    }

    //手机号登录(密文)
    fun gamePhoneLoginWithSecretText(gameId: Long, phoneStr: String, codeStr: String, secretText: String, callBack: LoginCallback?) {
        // Passes secretText with null gameToken and null serverId.
        UserApi.loginWithPhone(gameId, phoneStr, codeStr, null, secretText, null, callBack)
    }

    //SDK登录
    fun gameSDKLogin(gameId: Long, secretText: String, callBack: LoginCallback?) {
        // Delegates to UserApi.loginWithSecretCode; gameSDKLogin1_2 uses loginWithSecret instead.
        UserApi.loginWithSecretCode(gameId, secretText, callBack)
    }

    //游戏token登录 1.2
    fun gameTokenLogin1_2(gameId: Long, gameToken: String, serverId: String, callBack: LoginCallback?) {
        // Delegates to UserApi.loginWithGameToken.
        UserApi.loginWithGameToken(gameId, gameToken, serverId, callBack)
    }

    //SDK登录 1.2
    fun gameSDKLogin1_2(gameId: Long, secretText: String, callBack: LoginCallback?) {
        // Delegates to UserApi.loginWithSecret.
        UserApi.loginWithSecret(gameId, secretText, callBack)
    }

    //实名认证1.2
    fun userAuthentication1_2(idCardBehind: String, idCardFront: String, callBack: UserAuthenticationCallback?) {
        // Delegates to UserApi.submitIdCardAuthentication, while userAuthentication calls
        // UserApi.userAuthentication.
        UserApi.submitIdCardAuthentication(idCardBehind, idCardFront, callBack)
    }

    //查询实名认证状态
    fun checkAuthentication(callBack: CheckAuthenticationCallback?) {
        // Passes the callback straight to UserApi.
        UserApi.checkAuthentication(callBack)
    }

    //退出登录
    fun loginOut(callBack: LoginOutCallback?) {
        // Passes the callback straight to UserApi.
        UserApi.logout(callBack)
    }

    /**
     *  submit the identification.
     *
     *  @param idCardBehind: back side of identification.
     *  @param idCardFront: front side of identification.
     *  @param callBack: realize some methods.
     */
    fun userAuthentication(idCardBehind: String, idCardFront: String, callBack: UserAuthenticationCallback?) {
        // Passes both image values and the callback straight to UserApi.
        UserApi.userAuthentication(idCardBehind, idCardFront, callBack)
    }

    //意见反馈
    fun userFeedBack(feedBackTypeId: String, feedBackContent: String, callBack: BaseCallback?) {
        // Passes the type id, content and callback straight to UserApi.
        UserApi.submitFeedback(feedBackTypeId, feedBackContent, callBack)
    }

    //获取意见反馈类型列表
    fun userFeedBackTypeList(callBack: BaseCallback?) {
        // Passes the callback straight to UserApi.
        UserApi.fetchFeedbackTypes(callBack)
    }

    //检测用户
    fun checkUser(gameAccount: Long, callBack: BaseCallback?) {
        // GET keyed by gameAccount.
        val request = CheckUserRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameAccount"] = gameAccount
        // CheckUserCallback wraps the caller's callback together with this request.
        request.setCallBack(CheckUserCallback(callBack, request))
        request.sendGetRequest(params)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(callBack: BaseCallback?) {
        // Passes the callback straight to UserApi.
        UserApi.fetchUserInfo(callBack)
    }

    //获取交易用户ID
    fun getTradeId(callBack: BaseCallback?) {
        // Parameterless GET.
        val request = TradeIdRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // TradeIdCallback wraps the caller's callback together with this request.
        request.setCallBack(TradeIdCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //获取配置列表
    fun extractConfig(callBack: BaseCallback?) {
        // Parameterless GET.
        val request = ExtractConfigRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // ExtractConfigCallback wraps the caller's callback together with this request.
        request.setCallBack(ExtractConfigCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //获取提现红点数量
    fun extractRedPoint(callBack: BaseCallback?) {
        // Parameterless GET.
        val request = ExtractRedPointRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // ExtractRedPointCallback wraps the caller's callback together with this request.
        request.setCallBack(ExtractRedPointCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //查询上号用户收益信息
    fun extractAccountInfo(callBack: BaseCallback?) {
        // Parameterless GET.
        val request = ExtractUserInfoRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // ExtractAccountInfoCallback wraps the caller's callback together with this request.
        request.setCallBack(ExtractAccountInfoCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //查询上号用户提现申请记录详情
    fun extractRecordDetails(extractId: Int, callBack: BaseCallback?) {
        // The record id is sent under the key "id".
        val request = ExtractDetailRequest()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["id"] = extractId
        // ExtractRecordDetailsCallback wraps the caller's callback together with this request.
        request.setCallBack(ExtractRecordDetailsCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //提现申请列表
    fun extractRecordList(current: Int, entries: Int, callBack: BaseCallback?) {
        // current is sent as "pageNum" and entries as "pageSize", the same names serverPage uses.
        val request = ExtractPageRequest()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["pageNum"] = current
        paramsMap["pageSize"] = entries
        // ExtractRecordListCallback wraps the caller's callback together with this request.
        request.setCallBack(ExtractRecordListCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //提现申请
    fun extractApplyFor(payAccount: String, device: String, modeMoney: Long, gameId: Long, serverId: Long, callBack: BaseCallback?) {
        // Builds a JSON POST with five keys, one of which is decoded at runtime.
        val request = ExtractSaveRequest()
        val paramsMap = linkedMapOf<String, Any>()
        // The key for payAccount is produced by decoding a Base64 literal with NO_WRAP and turning
        // the bytes into a String, so the key name never appears as plain text in the map code.
        paramsMap[String(Base64.decode("YWxpcGF5QWNjb3VudA==".toByteArray(), Base64.NO_WRAP))] = payAccount
        paramsMap["device"] = device
        // modeMoney is sent under the key "money" as a Long.
        paramsMap["money"] = modeMoney
        paramsMap["gameId"] = gameId
        paramsMap["serverId"] = serverId
        // ExtractApplyForCallback wraps the caller's callback together with this request.
        request.setCallBack(ExtractApplyForCallback(callBack, request))
        // Sent as a JSON body.
        request.sendPostJsonRequest(paramsMap)
    }

    //取消提现申请
    fun cancelExtractApplyFor(extractApplyId: Long, callBack: BaseCallback?) {
        // JSON POST keyed by extractApplyId.
        val request = ExtractCancelRequest()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["extractApplyId"] = extractApplyId
        // CancelExtractApplyForCallback wraps the caller's callback together with this request.
        request.setCallBack(CancelExtractApplyForCallback(callBack, request))
        request.sendPostJsonRequest(paramsMap)
    }

    //查询寄售开关
    fun checkConsignmentSwitch(gameId: Long, serverId: Long, callBack: BaseCallback?) {
        // GET with gameId and serverId.
        val request = CheckConsignmentSwitchRequest()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["gameId"] = gameId
        paramsMap["serverId"] = serverId
        // CheckConsignmentSwitchCallback wraps the caller's callback together with this request.
        request.setCallBack(CheckConsignmentSwitchCallback(callBack, request))
        request.sendGetRequest(paramsMap)
    }

    //关闭寄售开关
    fun closeConsignmentSwitch(gameId: Long, serverId: Long, callBack: BaseCallback?) {
        // Same keys as checkConsignmentSwitch, but sent as a form POST.
        val request = CloseConsignmentSwitchRequest()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["gameId"] = gameId
        paramsMap["serverId"] = serverId
        // CloseConsignmentSwitchCallback wraps the caller's callback together with this request.
        request.setCallBack(CloseConsignmentSwitchCallback(callBack, request))
        request.sendPostRequest(paramsMap)
    }

    //验证码开启寄售开关
    fun verifyCodeOpenConsignmentSwitch(code: String, gameId: Long, gameToken: String, serverId: Long, callBack: BaseCallback?) {
        // Form POST that carries the code together with the game token.
        val request = VerifyCodeRequest()
        val paramsMap = linkedMapOf<String, Any>()
        paramsMap["code"] = code
        paramsMap["gameId"] = gameId
        paramsMap["gameToken"] = gameToken
        paramsMap["serverId"] = serverId
        // VerifyCodeOpenConsignmentSwitchCallBack wraps the caller's callback together with this
        // request.
        request.setCallBack(VerifyCodeOpenConsignmentSwitchCallBack(callBack, request))
        request.sendPostRequest(paramsMap)
    }

    //自定义URL的GET请求
    fun sendGetCommonRequest(params: Map<String, Any>, url: String, headersMap: Map<String, String>?, callBack: BaseCallback?) {
        // The caller's params pass the same "sign" check as the other caller-supplied maps;
        // headers are not checked.
        if (!checkMap(params)) {
            val errorCodes = ErrorCodes.instance
            callBack?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }
        // overrideUrl is set before sending, so the request goes to the caller's url instead of
        // the request's own.
        val request = OverrideUrlRequest()
        request.overrideUrl = url
        request.setCallBack(SendGetCommonRequestCallback(callBack, request))
        // Params and headers are copied so the request never holds the caller's maps.
        val newParamsMap = HashMap<String, Any>(params)
        // A null headersMap becomes an empty map, so the request always receives a non-null header
        // map.
        var newHeadersMap = HashMap<String, String>()
        if (headersMap != null) {
            newHeadersMap = HashMap<String, String>(headersMap)
        }
        // Sends a GET with the copied params and headers.
        request.sendGetRequest(newParamsMap, newHeadersMap)
    }

    //自定义URL的POST请求
    fun sendPostCommonRequest(params: Map<String, Any>, url: String, headersMap: Map<String, String>?, callBack: BaseCallback?) {
        // Same flow as sendGetCommonRequest, ending in a JSON POST.
        if (!checkMap(params)) {
            val errorCodes = ErrorCodes.instance
            callBack?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }
        // overrideUrl is set before sending, so the POST goes to the caller's url.
        val request = OverrideUrlRequest()
        request.overrideUrl = url
        request.setCallBack(SendPostCommonRequestCallback(callBack, request))
        // Params are copied so the caller's map is not modified.
        val newParamsMap = HashMap<String, Any>(params)
        // A null headersMap becomes an empty map.
        var newHeadersMap = HashMap<String, String>()
        if (headersMap != null) {
            newHeadersMap = HashMap<String, String>(headersMap)
        }
        // Sends a JSON POST with the copied params and headers.
        request.sendPostJsonRequest(newParamsMap, newHeadersMap)
    }

    //自定义URL的PUT请求
    fun sendPutCommonRequest(params: Map<String, Any>, url: String, headersMap: Map<String, String>?, callBack: BaseCallback?) {
        // Same flow again, ending in a PUT.
        if (!checkMap(params)) {
            val errorCodes = ErrorCodes.instance
            callBack?.onError(errorCodes.mapParamErrorCode, errorCodes.mapParamErrorMessage)
            return
        }
        // overrideUrl is set before sending, so the PUT goes to the caller's url.
        val request = OverrideUrlRequest()
        request.overrideUrl = url
        request.setCallBack(SendPutCommonRequestCallback(callBack, request))
        // Params are copied so the caller's map is not modified.
        val newParamsMap = HashMap<String, Any>(params)
        // A null headersMap becomes an empty map.
        var newHeadersMap = HashMap<String, String>()
        if (headersMap != null) {
            newHeadersMap = HashMap<String, String>(headersMap)
        }
        // Sends a PUT with the copied params and headers.
        request.sendPutRequest(newParamsMap, newHeadersMap)
    }

    //定义上传文件的方法
    fun uploadFile(imageType: String, roleId: String, filePath: String, callBack: BaseCallback?) {
        // The first step is a GET of PreSignedUrlRequest with imageType and roleId;
        // UploadFileCallBack is handed the File instead of the request, so it can act on that file
        // once the response arrives.
        try {
            // Creating a File does not touch the disk, so a missing path is not detected here.
            val file = File(filePath)
            val request: AbsBaseRequest = PreSignedUrlRequest()
            val paramsMap = linkedMapOf<String, Any>()
            paramsMap["imageType"] = imageType
            paramsMap["roleId"] = roleId
            // UploadFileCallBack receives the caller's callback and the file.
            request.setCallBack(UploadFileCallBack(callBack, file))
            request.sendGetRequest(paramsMap)
        } catch (e: Exception) {
            e.printStackTrace()
            if (callBack != null) {
                val errorCodes = ErrorCodes.instance
                callBack.onError(errorCodes.uploadErrorCode, errorCodes.uploadErrorMessage)
            }
        }
    }

    // ======================= AES加密解密 ======================
    fun encryptAES(contentStr: String): String {
        // Delegates to the shared AesCipherHelper instance.
        return AesCipherHelper.instance.encrypt(contentStr)
    }

    /**
     * Reverses encryptAES through the same AesCipherHelper instance.
     */
    fun decryptAES(contentStr: String): String {
        return AesCipherHelper.instance.decrypt(contentStr)
    }

    /**
     * 设置上报数据(gameId: 游戏ID, userId: 用户ID)
     */
    @Throws(JSONException::class)
    fun setLoginSuccessTimes(eventResult: Long, gameId: Long, userId: String) {
        // Records eventResult and userId, then reports an event with a count of 1 and the gameId
        // under the DeviceInfo.gameAu event id; a JSONException from put propagates to the caller.
        Log.d(Tag, "setLoginSuccessTimes $eventResult")
        // eventResult is stored as a string, for example 3 becomes "3".
        gameLoginSuccessTimes = eventResult.toString()
        // userId is set before reportData runs.
        DeviceInfo.userId = userId
        val eventJson = JSONObject()
        // The count value is always 1.
        eventJson.put(DeviceInfo.numKey, 1)
        eventJson.put(DeviceInfo.gameIdKey, gameId)
        // The event JSON is sent through reportData under DeviceInfo.gameAu.
        reportData(eventJson, DeviceInfo.gameAu)
    }

    /**
     *  获取设备信息
     *
     */
    @Throws(JSONException::class)
    fun getDeviceInfo(activity: Activity): String {
        // Returns the string built by DeviceInfo for this activity.
        return DeviceInfo.INSTANCE.buildDeviceInfo(activity)
    }

    /**
     * The host activity must forward its results here. An OK image result passes every selected
     * path on, an OK video result uploads only the first path, and a non-OK video result reports
     * failure to the waiting WebView; a non-OK image result is ignored.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Both pick branches read the "selectItems" extra.
        if (resultCode == Activity.RESULT_OK) {
            // Handles the result of pickMultipleImage.
            if (requestCode == REQUEST_CODE_FOR_PICK_MUL_IMGE) {
                // A null intent ends processing silently.
                if (null != data) {
                    // The extra is used only when it is an ArrayList.
                    val result = data.getSerializableExtra("selectItems")
                    // Any other type, or a missing extra, is ignored.
                    if (null != result && result is ArrayList<*>) {
                        // The element type cannot be checked at runtime, so the cast only assumes
                        // the items are Strings.
                        val selectItems = result as ArrayList<String>
                        // An empty selection does nothing.
                        if (selectItems.isNotEmpty()) {
                            // Logs how many images were picked.
                            Log.d(Tag, "共选择${selectItems.size}张")
                            // Hands every picked path to onHandleSelectImage.
                            onHandleSelectImage(activity, selectItems)
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_FOR_PICK_SINGLE_VIDEO) {
                // A null intent ends processing silently.
                if (null != data) {
                    // Same "selectItems" extra as the image branch.
                    val result = data.getSerializableExtra("selectItems")
                    // The extra is used only when it is an ArrayList.
                    if (null != result && result is ArrayList<*>) {
                        // The element type is assumed to be String here as well.
                        val selectItems = result as ArrayList<String>
                        // An empty selection does nothing.
                        if (selectItems.isNotEmpty()) {
                            // The picker was started with a max count of 1, so only index 0 is
                            // used.
                            putVideoFileToAliYun(activity, File(selectItems[0]))
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_FOR_PICK_SINGLE_VIDEO) {
            // On cancel or failure of a video pick, the page's getUploadVideoStatus(false) is
            // called on the stored WebView, if any.
            currentWebViewForVideo?.evaluateJavascript("javascript:getUploadVideoStatus(false)", null)
        }
    }

    /**
     * Remembers the WebView, then opens the picker for up to maxCount images with the camera
     * offered and compression off; the result comes back through onActivityResult.
     */
    internal fun pickMultipleImage(maxCount: Int, activity: Activity, webView: CommonWebView) {
        // Stored before the picker starts, so a later pick from another WebView replaces it.
        currentWebViewForImage = webView
        // The picker is configured for images only, with multiple selection allowed.
        MediaPicker.create()
            .setCompress(false)
            .setMultiple(true)
            .setVideo(false)
            .setShowCamera(true)
            .setMaxCount(maxCount)
            .setImageEngine(ImageLoader())
            .setPermissionDesc(permissionRequestDesc)
            .start(activity, REQUEST_CODE_FOR_PICK_MUL_IMGE)
    }

    /**
     * Stores the WebView, the size limit in megabytes and the storage URL, which
     * putVideoFileToAliYun reads once the pick returns; the picker is then limited to one video.
     */
    @Suppress("unused")
    internal fun pickSingleVideo(activity: Activity, videoMaxSize: Int, ossUrl: String, webView: CommonWebView) {
        // A later pick replaces the stored WebView.
        this.currentWebViewForVideo = webView
        // Read by putVideoFileToAliYun as the limit in megabytes.
        this.videoMaxSize = videoMaxSize
        // Read by putVideoFileToAliYun as the upload address.
        currentVideoOssUrl = ossUrl
        // The picker is configured for one video only.
        MediaPicker.create()
            .setCompress(false)
            .setMultiple(false)
            .setVideo(true)
            .setShowCamera(true)
            .setMaxCount(1)
            .setImageEngine(ImageLoader())
            .setPermissionDesc(permissionRequestDesc)
            .start(activity, REQUEST_CODE_FOR_PICK_SINGLE_VIDEO)
    }

    /**
     *  下单
     *  @param commodityId: 商品 ID
     *  @param gameId: 游戏id
     *  @param roleId: 角色 Id
     *  @param role: 角色名称
     *  @param level: 等级
     *  @param serverName: 服务器名称
     *  @param serverId: 服务器Id
     *  @param callBack 回调信息，返回成功和失败
     */
    fun placeOrder(
        commodityId: Long,
        gameId: Long,
        roleId: String,
        role: String,
        level: String,
        serverName: String,
        serverId: Long,
        callBack: BaseCallback?
    ) {
        // Form POST. level is a String here, and deviceType is sent as the string "android", while
        // getAppParams defaults it to the number 1.
        val requestInstance = OrderPlaceRequest()
        val httpParamsMap = mutableMapOf<String, Any>()
        //商品 ID
        httpParamsMap["commodityId"] = commodityId
        //角色 Id
        httpParamsMap["roleId"] = roleId
        //游戏id
        httpParamsMap["gameId"] = gameId
        //角色名称
        httpParamsMap["role"] = role
        //等级
        httpParamsMap["level"] = level
        //服务器名称
        httpParamsMap["serverName"] = serverName
        //服务器Id
        httpParamsMap["serverId"] = serverId
        //设备类型
        httpParamsMap["deviceType"] = "android"
        // PlaceOrderCallback wraps the caller's callback together with this request.
        requestInstance.setCallBack(PlaceOrderCallback(callBack, requestInstance))
        // Sent as a form POST.
        requestInstance.sendPostRequest(httpParamsMap)
    }

    // 每小时执行一次主机可用性检查，已在检查中则不重复启动
    fun checkHostEnable() {
        // Only the first call schedules a task; every later call just logs and returns.
        if (standbyHostIsChecking) {
            Log.d(Tag, "standbyHostIsChecking:$standbyHostIsChecking")
            return
        }

        // A fresh Timer and task are created for the single schedule.
        val mTask: TimerTask = CheckHostEnableTask()
        val mTimer = Timer()
        // 60 * 60 * 1000 = 3,600,000 ms, one hour, which fits in an Int before conversion to Long.
        val time = (60 * 60 * 1000).toLong()
        // The first run comes after a one-hour delay rather than at once, and runs repeat each
        // hour with fixed delay.
        mTimer.schedule(mTask, time, time)
        // The flag is set only after scheduling succeeds.
        standbyHostIsChecking = true
    }

    internal fun extractPathFromUrl(url: String): String? {
        // 正则表达式来匹配URL中的路径部分
        val regex = Regex("https?://[^/]+(/.*)$")
        // 使用正则表达式进行匹配
        val matchResult = regex.find(url)
        // 从匹配结果中获取路径部分
        return matchResult?.groupValues?.get(1)?.substring(1)
    }

    /**
     * 逐个处理选择的图片
     */
    private fun onHandleSelectImage(activity: Activity, selectItems: ArrayList<String>) {
        // Each path becomes its own SelectImageRunnable, run in selection order; runOnUiThread
        // runs it at once when already on the UI thread and otherwise posts it.
        try {
            // Each path gets its own runnable.
            for (path in selectItems) {
                // Runs at once if already on the UI thread, otherwise posted in order.
                activity.runOnUiThread(SelectImageRunnable(path))
            }
        } catch (e: Exception) {
            // An exception stops the loop, so paths after the failing one are not handled.
            e.printStackTrace()
        }
    }

    /**
     * 把视频文件上传至阿里云
     */
    private fun putVideoFileToAliYun(activity: Activity, videoFile: File) {
        try {
            // length() returns 0 for a file that does not exist.
            val size = videoFile.length()
            // Bytes divided by 1,048,576 gives megabytes: 31,457,280 bytes is 30.0, which passes a
            // limit of 30, while 30.5 fails.
            val sizeDouble = (size / (1024 * 1024.0))
            // Logs the computed size.
            Log.d(Tag, "sizeDouble=$sizeDouble")
            // If pickSingleVideo never set a limit, videoMaxSize is 0 and any non-empty file is
            // rejected.
            if (sizeDouble > videoMaxSize) {
                // Shows the limit in megabytes to the user.
                ToastUtil.instance.showToast(activity, "所选视频文件不可超过$videoMaxSize M", Toast.LENGTH_LONG)
                // The WebView is told the upload failed.
                currentWebViewForVideo?.evaluateJavascript("javascript:getUploadVideoStatus(false)", null)
                // No request is sent for an oversized file.
                return
            }

            // UrlRequest is aimed at the storage URL saved by pickSingleVideo.
            val urlRequest = UrlRequest()
            // The upload address comes from pickSingleVideo.
            urlRequest.urlValue = currentVideoOssUrl
            // PutVideoFileToAliYunCallback receives the activity.
            urlRequest.setCallBack(PutVideoFileToAliYunCallback(activity))
            // The file is sent as the body of the put request.
            urlRequest.sendAliYunVideoPutRequest(videoFile)
        } catch (e: Exception) {
            // Any exception is shown to the user as a toast and reported to the WebView as a
            // failed upload.
            e.printStackTrace()
            ToastUtil.instance.showToast(activity, "${e.message}", Toast.LENGTH_LONG)
            currentWebViewForVideo?.evaluateJavascript("javascript:getUploadVideoStatus(false)", null)
        }
    }

    /**
     * Returns false only when some key equals "sign" exactly, case-sensitive; an empty map returns
     * true, and {"Sign":1} also passes.
     */
    private fun checkMap(map: Map<String, Any>): Boolean {
        // Stays true unless a "sign" key is found.
        var flag = true
        // Only keys are checked; values are ignored.
        for ((key, _) in map) {
            // The comparison is exact and case-sensitive.
            if ("sign" == key) {
                flag = false
                // Stops at the first match.
                break
            }
        }
        // true means the map may be sent.
        return flag
    }

    /**
     * 事件上报
     *
     * @param jsonObject  事件列表
     * @param eventId     事件 ID
     */
    @Throws(JSONException::class)
    internal fun reportData(jsonObject: JSONObject, eventId: String) {
        // DeviceInfo builds the event JSON from the given object and event id, and the result goes
        // into the JSON POST body as a string under "eventJson", not as a nested object.
        val requestInstance = EventTrackingRequest()
        // ReportDataCallback receives the event id and the request.
        requestInstance.setCallBack(ReportDataCallback(eventId, requestInstance))
        // A JSONException raised here propagates to the caller.
        val dataJson = DeviceInfo.INSTANCE.buildEventJson(jsonObject, eventId)
        val paramsMap = LinkedHashMap<String, Any>()
        // The event JSON is serialized to a string before it goes into the map.
        paramsMap["eventJson"] = dataJson.toString()
        // Sent as a JSON body.
        requestInstance.sendPostJsonRequest(paramsMap)
    }

    /**
     * 发送初始化
     */
    internal fun sendInitRequest(callback: InitCallback?, paramsMap: HashMap<String, Any>) {
        // startTime is taken before the request is built and handed to SendInitRequestCallback, so
        // the callback has the send time. The map is copied and deviceType defaulted to 1 exactly
        // as in getAppParams.
        val startTime = System.currentTimeMillis()
        val requestInstance = AppParamRequest()
        // SendInitRequestCallback receives the caller's callback, the request and the start time.
        requestInstance.setCallBack(SendInitRequestCallback(callback, requestInstance, startTime))
        // The map is copied so the caller's map is not modified.
        val paramsMapNew = HashMap<String, Any>(paramsMap)
        // deviceType defaults to 1 only when the caller did not supply it.
        if (!paramsMapNew.containsKey("deviceType")) {
            paramsMapNew["deviceType"] = 1
        }
        // Sends a GET with the copied map.
        requestInstance.sendGetRequest(paramsMapNew)
    }
}
