/*
 * Sends account requests for login, logout, phone binding, ID-card verification, user info,
 * feedback and FAQ search. Each public method fills an insertion-ordered parameter map and
 * attaches a callback object that wraps the caller's callback and, usually, the request itself. It
 * then sends the request as a GET, a form POST or a JSON POST. A successful phone login writes the
 * token and login data into AppState, then starts an SdkInitRequest that is handed the login's
 * last response. ID-card uploads first decode, compress and Base64-encode two images inside a
 * GlobalScope coroutine, and only then post them.
 */
package app.user.auth

import request.AuthCheckRequest
import request.BindPhoneRequest
import request.LogoutRequest
import request.UserInfoRequest
import request.CheckBindPhoneRequest
import request.FeedbackRequest
import request.GameTokenJsonLoginRequest
import request.GameTokenLoginRequest
import request.IdCardAuthRequest
import request.FeedbackTypeListRequest
import request.PhoneLoginRequest
import request.FaqListRequest
import request.SecretCodeLoginRequest
import request.SecretLoginRequest
import startup.SdkInitRequest

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64

import app.trading.AesCipherHelper
import app.trading.AppContext
import app.trading.AppState
import app.trading.ErrorCodes

import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.base.utils.ImageUtils
import com.hy.trading.callback.BaseCallback
import com.hy.trading.user.bean.AuthenticationResultBean
import com.hy.trading.user.bean.LoginDataBean
import com.hy.trading.user.callback.CheckAuthenticationCallback
import com.hy.trading.user.callback.LoginCallback
import com.hy.trading.user.callback.LoginOutCallback
import com.hy.trading.user.callback.UserAuthenticationCallback

import java.io.File

import json.bind.Json

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserApi {
    /**
     * The login mode is chosen by gameToken. If gameToken is null or empty, secretText is
     * encrypted and sent, and serverId is dropped. Otherwise gameToken and serverId are sent and
     * secretText is ignored. For example, gameToken "" produces the keys code, phone, gameId,
     * packageName and secretText.
     */
    fun loginWithPhone(gameId: Long, phone: String, code: String, gameToken: String?, secretText: String?, serverId: String?, callback: LoginCallback?) {
        val phoneLoginRequest = PhoneLoginRequest()
        val map = LinkedHashMap<String, Any?>()

        map["code"] = code
        map["phone"] = phone
        map["gameId"] = gameId
        map["packageName"] = AppContext.instance.packageName

        if (TextUtils.isEmpty(gameToken)) {
            map["secretText"] = AesCipherHelper.instance.encrypt(secretText)
        } else {
            map["gameToken"] = gameToken
            map["serverId"] = serverId
        }

        // The callback keeps the request so that, after success, it can read the request's
        // lastResponse.
        phoneLoginRequest.setCallBack(LoginRequestCallback(callback, phoneLoginRequest))
        phoneLoginRequest.sendPostRequest(map)
    }
    /**
     * This callback reports only failures directly. A successful login is passed on to
     * requestGrayCheck together with the caller's callback.
     */
    private class LoginRequestCallback(private val callback: LoginCallback?, private val request: PhoneLoginRequest) : AbsBaseRequest.CallBack<ResponseBean<LoginDataBean>>() {
        override fun onRequestSuccess(bean: ResponseBean<LoginDataBean>?) {
            if (bean != null && bean.data != null) {
                val data = bean.data
                if (data != null) {
                    // AppState is updated before the follow-up request is built, so that request
                    // is created after the new token and login data are stored.
                    AppState.instance.token = data.token
                    AppState.instance.loginData = data
                }
                // lastResponse is the raw response of this login request, passed on as the token
                // argument.
                requestGrayCheck(callback, request.lastResponse)
            } else {
                // A reply that counts as a success but has no body or no data is reported with the
                // generic interface error.
                callback?.onError(ErrorCodes.instance.interfaceErrorCode, ErrorCodes.instance.interfaceErrorMessage)
            }
        }

        /**
         * Server-side failures reach the caller with the server's own code and message.
         */
        override fun onRequestDefeat(data: ResponseBean<*>) {
            callback?.onError(data.code, data.msg)
        }
    }

    /**
     * This sends a GET with no parameters. AuthCheckCallBack interprets the reply using the
     * request it is given.
     */
    fun checkAuthentication(callback: CheckAuthenticationCallback?) {
        val authCheckRequest = AuthCheckRequest()
        val map = LinkedHashMap<String, Any>()
        authCheckRequest.setCallBack(AuthCheckCallBack(callback, authCheckRequest))
        authCheckRequest.sendGetRequest(map)
    }

    /**
     * This runs after a phone login succeeds. The caller's LoginCallback and the login response
     * travel together to GrayCheckLoginCallBack.
     */
    internal fun requestGrayCheck(callback: LoginCallback?, token: String) {
        val request: AbsBaseRequest = SdkInitRequest()
        request.setCallBack(GrayCheckLoginCallBack(callback, token))
        val map = LinkedHashMap<String, Any>()


        // The cast only widens the map type to match this overload. The same AppState.timeoutMs
        // value is passed for both timeout arguments.
        request.sendGetRequest(map as Map<String?, Any?>?, AppState.instance.timeoutMs, AppState.instance.timeoutMs)
    }

    /**
     * If no login data is stored, uid is null and the map carries a null value under "uid".
     */
    fun logout(callback: LoginOutCallback?) {
        val request = LogoutRequest()
        val map = LinkedHashMap<String, Any?>()
        map["uid"] = AppState.instance.loginData?.uid
        request.setCallBack(LoginOutRequestCallback(callback, request))
        request.sendPostRequest(map)
    }

    /**
     * Both arguments are file paths. The try/catch only covers the synchronous setup. Failures
     * inside the coroutine are handled by the CoroutineExceptionHandler instead, and both routes
     * report the same upload error code and message.
     */
    fun userAuthentication(idCardBehind: String, idCardFront: String, callback: UserAuthenticationCallback?) {
        try {

            val file1 = File(idCardBehind)
            val file2 = File(idCardFront)

            // GlobalScope is not bound to any lifecycle, so the upload continues even if the
            // caller is gone.
            GlobalScope.launch(CoroutineExceptionHandler { _, e ->
                e.printStackTrace()
                callback?.onError(ErrorCodes.instance.uploadErrorCode, ErrorCodes.instance.uploadErrorMessage)
            }) {
                // The back image is processed before the front one. Each image is decoded,
                // compressed toward sizeLimit and Base64-encoded with NO_WRAP, which produces a
                // single string with no line breaks.
                val idCardBackData = withContext(Dispatchers.IO) {
                    val bitmap: Bitmap = ImageUtils.decodeFile(file1)
                    val compress = ImageUtils.compressToSize(bitmap, sizeLimit, true)
                    String(Base64.encode(compress, Base64.NO_WRAP))
                }
                val idCardFrontData = withContext(Dispatchers.IO) {
                    val bitmap: Bitmap = ImageUtils.decodeFile(file2)
                    val compress = ImageUtils.compressToSize(bitmap, sizeLimit, true)
                    String(Base64.encode(compress, Base64.NO_WRAP))
                }

                val idCardAuthRequest: AbsBaseRequest = IdCardAuthRequest()
                val map = mutableMapOf<String, Any>(
                    "idCardBehind" to idCardBackData,
                    "idCardFront" to idCardFrontData
                )

                // On success the caller gets the whole response serialized to JSON, not just the
                // data field.
                idCardAuthRequest.setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<AuthenticationResultBean?>?>() {
                    override fun onRequestSuccess(bean: ResponseBean<AuthenticationResultBean?>?) {
                        if (bean != null && bean.data != null) {
                            callback?.onSuccess(Json.toJson(bean))
                        } else {
                            callback?.onError(ErrorCodes.instance.interfaceErrorCode, ErrorCodes.instance.interfaceErrorMessage)
                        }
                    }

                    override fun onRequestDefeat(data: ResponseBean<*>) {
                        callback?.onError(data.code, data.msg)
                    }
                })
                idCardAuthRequest.sendPostJsonRequestWithoutRSA(map)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            callback?.onError(ErrorCodes.instance.uploadErrorCode, ErrorCodes.instance.uploadErrorMessage)
        }
    }

    /**
     * This follows the same steps as userAuthentication. The only difference is that the encoded
     * images go into local vars declared outside the coroutine, which are then captured and
     * assigned inside it.
     */
    fun submitIdCardAuthentication(idCardBehind: String, idCardFront: String, callback: UserAuthenticationCallback?) {
        try {

            val file1 = File(idCardBehind)
            val file2 = File(idCardFront)

            var idCardBackData = ""

            var idCardFrontData = ""

            // Decode or compression errors in either image abort the coroutine before any request
            // is sent, and the handler then reports an upload error.
            GlobalScope.launch(CoroutineExceptionHandler { _, e ->
                e.printStackTrace()
                callback?.onError(ErrorCodes.instance.uploadErrorCode, ErrorCodes.instance.uploadErrorMessage)
            }) {
                idCardBackData = withContext(Dispatchers.IO) {
                    val bitmap: Bitmap = ImageUtils.decodeFile(file1)
                    val compress = ImageUtils.compressToSize(bitmap, sizeLimit, true)
                    String(Base64.encode(compress, Base64.NO_WRAP))
                }
                idCardFrontData = withContext(Dispatchers.IO) {
                    val bitmap: Bitmap = ImageUtils.decodeFile(file2)
                    val compress = ImageUtils.compressToSize(bitmap, sizeLimit, true)
                    String(Base64.encode(compress, Base64.NO_WRAP))
                }

                val idCardAuthRequest: AbsBaseRequest = IdCardAuthRequest()
                val map = mutableMapOf<String, Any>(
                    "idCardBehind" to idCardBackData,
                    "idCardFront" to idCardFrontData
                )

                idCardAuthRequest.setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<AuthenticationResultBean?>?>() {
                    override fun onRequestSuccess(bean: ResponseBean<AuthenticationResultBean?>?) {
                        if (bean != null && bean.data != null) {
                            callback?.onSuccess(Json.toJson(bean))
                        } else {
                            callback?.onError(ErrorCodes.instance.interfaceErrorCode, ErrorCodes.instance.interfaceErrorMessage)
                        }
                    }

                    override fun onRequestDefeat(data: ResponseBean<*>) {
                        callback?.onError(data.code, data.msg)
                    }
                })
                idCardAuthRequest.sendPostJsonRequestWithoutRSA(map)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            callback?.onError(ErrorCodes.instance.uploadErrorCode, ErrorCodes.instance.uploadErrorMessage)
        }
    }

    // Target size (1 MB) for compressed ID card images
    internal val sizeLimit: Long = 1024L * 1024L

    /**
     * This sends a GET with no parameters. FeedbackTypeListCallBack handles the returned list of
     * types.
     */
    fun fetchFeedbackTypes(callback: BaseCallback?) {
        val request = FeedbackTypeListRequest()
        val map = LinkedHashMap<String, Any>()
        request.setCallBack(FeedbackTypeListCallBack(callback, request))
        request.sendGetRequest(map)
    }

    /**
     * This is a form-encoded POST. loginWithGameToken sends the same four parameters as a JSON
     * body through a different request class.
     */
    fun loginByGameToken(gameId: Long, gameToken: String, serverId: String, callback: LoginCallback?) {
        val request = GameTokenLoginRequest()
        val params = LinkedHashMap<String, Any>()

        params["gameId"] = gameId
        params["gameToken"] = gameToken
        params["serverId"] = serverId
        params["packageName"] = AppContext.instance.packageName

        // Unlike loginWithPhone, this path does not call requestGrayCheck here. Any follow-up is
        // left to GameTokenLoginCallBack.
        request.setCallBack(GameTokenLoginCallBack(callback, request))
        request.sendPostRequest(params)
    }

    /**
     * This sends a parameterless GET. CheckBindPhoneCallBack decides how to report whether a phone
     * is bound.
     */
    fun checkBindPhone(callback: BaseCallback?) {
        val request = CheckBindPhoneRequest()
        val map = LinkedHashMap<String, Any>()
        request.setCallBack(CheckBindPhoneCallBack(callback, request))
        request.sendGetRequest(map)
    }

    /**
     * This sends a parameterless GET whose reply is handled by UserInfoRequestCallBack.
     */
    fun fetchUserInfo(callback: BaseCallback?) {
        val request = UserInfoRequest()
        val map = LinkedHashMap<String, Any>()
        request.setCallBack(UserInfoRequestCallBack(callback, request))
        request.sendGetRequest(map)
    }

    /**
     * This sends the same gameId, gameToken, serverId and packageName as loginByGameToken, but as
     * a JSON POST.
     */
    fun loginWithGameToken(gameId: Long, gameToken: String, serverId: String, callback: LoginCallback?) {
        val request = GameTokenJsonLoginRequest()
        val params = LinkedHashMap<String, Any>()

        params["gameId"] = gameId
        params["gameToken"] = gameToken
        params["serverId"] = serverId
        params["packageName"] = AppContext.instance.packageName

        request.setCallBack(GameTokenJsonLoginCallBack(callback, request))
        request.sendPostJsonRequest(params)
    }

    /**
     * The secret text is always encrypted with AesCipherHelper before it is sent. loginWithSecret
     * builds the same three parameters and differs only in its request and callback classes.
     */
    fun loginWithSecretCode(gameId: Long, secretText: String, callback: LoginCallback?) {
        val request = SecretCodeLoginRequest()
        val params = LinkedHashMap<String, Any>()

        params["gameId"] = gameId
        params["packageName"] = AppContext.instance.packageName
        params["secretText"] = AesCipherHelper.instance.encrypt(secretText)

        request.setCallBack(SecretCodeLoginCallBack(callback, request))
        request.sendPostRequest(params)
    }

    /**
     * This is identical in parameters to loginWithSecretCode, but it goes through
     * SecretLoginRequest and SecretLoginCallBack.
     */
    fun loginWithSecret(gameId: Long, secretText: String, callback: LoginCallback?) {
        val request = SecretLoginRequest()
        val params = LinkedHashMap<String, Any>()

        params["gameId"] = gameId
        params["packageName"] = AppContext.instance.packageName
        params["secretText"] = AesCipherHelper.instance.encrypt(secretText)

        request.setCallBack(SecretLoginCallBack(callback, request))
        request.sendPostRequest(params)
    }

    /**
     * The map holds only non-null values. That is why serverId is added only when it is non-empty.
     */
    fun bindPhone(gameId: Long, code: String, gameToken: String, phone: String, serverId: String?, callback: BaseCallback?) {
        val request = BindPhoneRequest()
        val params = LinkedHashMap<String, Any>()

        params["code"] = code
        params["gameId"] = gameId
        params["gameToken"] = gameToken
        params["phone"] = phone

        if (!TextUtils.isEmpty(serverId)) {
            // The cast is needed because TextUtils.isEmpty does not give the compiler a smart cast
            // from String? to a non-null type.
            params["serverId"] = serverId as Any
        }
        request.setCallBack(BindPhoneCallBack(callback, request))
        request.sendPostJsonRequest(params)
    }

    /**
     * The server expects the field names feedBackTypeId and text, not the parameter names used
     * here.
     */
    fun submitFeedback(feedBackTypeId: String, feedBackContent: String, callback: BaseCallback?) {
        val request = FeedbackRequest()
        val params = LinkedHashMap<String, Any>()
        params["feedBackTypeId"] = feedBackTypeId
        params["text"] = feedBackContent
        request.setCallBack(FeedbackCallBack(callback, request))
        request.sendPostRequest(params)
    }

    /**
     * The keyword is sent unchanged as a GET parameter, so an empty keyword is sent as an empty
     * value.
     */
    fun searchFaq(keyword: String, callback: BaseCallback?) {
        val request = FaqListRequest()
        val map = LinkedHashMap<String, Any>()
        map["keyword"] = keyword
        request.setCallBack(FaqListCallBack(callback, request))
        request.sendGetRequest(map)
    }
}
