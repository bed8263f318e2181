/*
 * Turns the back and front ID card image files into compressed Base64 strings, then posts both as
 * a JSON request and reports the outcome through a UserAuthenticationCallback. The strings are
 * written into the passed holders, so the caller can read them afterwards. The two images are
 * encoded on the IO dispatcher one after the other, and the request is built only once both are
 * done.
 */
package app.user.auth

import android.graphics.Bitmap
import android.util.Base64
import request.IdCardAuthRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.base.utils.ImageUtils
import com.hy.trading.user.bean.AuthenticationResultBean
import com.hy.trading.user.callback.UserAuthenticationCallback
import app.trading.ErrorCodes
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import json.bind.Json
import kotlinx.coroutines.withContext

suspend fun authenticationImageCoroutine(
    idCardBehindHolder: Ref.ObjectRef<String>, //身份证反面
    cardBehindHolder: Ref.ObjectRef<File>, //反面图片文件
    idCardFrontHolder: Ref.ObjectRef<String>, //身份证正面
    cardFrontHolder: Ref.ObjectRef<File>, //正面图片文件
    authCallback: UserAuthenticationCallback?//回调
) {
    //b64转功能放线程中
    idCardBehindHolder.element = withContext(Dispatchers.IO) {
        val bitmap: Bitmap = ImageUtils.decodeFile(cardBehindHolder.element)
        // The compressed result is bytes capped by UserApi.sizeLimit, and NO_WRAP keeps the Base64
        // text free of line breaks inside the JSON value.
        val compressedBitmap = ImageUtils.compressToSize(bitmap, UserApi.sizeLimit,true)
        //图片字节转Base64作为请求参数
        val value = Base64.encode(compressedBitmap, Base64.NO_WRAP)
        String(value)
    }
    //b64转功能放线程中
    idCardFrontHolder.element = withContext(Dispatchers.IO) {
        // Starts only after the back side is finished, since withContext suspends until its block
        // returns.
        val bitmap: Bitmap = ImageUtils.decodeFile(cardFrontHolder.element)
        val compressedBitmap = ImageUtils.compressToSize(bitmap, UserApi.sizeLimit,true)
        //图片字节转Base64作为请求参数
        val value = Base64.encode(compressedBitmap, Base64.NO_WRAP)
        String(value)
    }

    val req = IdCardAuthRequest()
    // linkedMapOf keeps idCardBehind before idCardFront in the request body.
    val params: Map<String, Any> = linkedMapOf(
        "idCardBehind" to idCardBehindHolder.element,
        "idCardFront" to idCardFrontHolder.element,
    )
    req.setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<AuthenticationResultBean>>() {
        override fun onRequestDefeat(responseBean: ResponseBean<*>) {
            authCallback?.onError(
                responseBean.code,
                responseBean.msg
            )
        }
        override fun onRequestSuccess(result: ResponseBean<AuthenticationResultBean>?) {
            if (result?.data == null) {
                authCallback?.onError(
                    ErrorCodes.interfaceErrorCode,
                    ErrorCodes.interfaceErrorMessage
                )
                return
            }
            // The whole response bean, including code and message, is serialized, not just its
            // data.
            authCallback?.onSuccess(Json.toJson(result))
        }
    })
    req.sendPostJsonRequestWithoutRSA(params)
}
