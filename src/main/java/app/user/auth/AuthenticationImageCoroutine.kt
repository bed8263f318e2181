package app.user.auth

import android.graphics.Bitmap
import android.util.Base64
import app.user.request.IdCardAuthenticationRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.base.utils.ImageUtils
import com.hy.trading.user.bean.AuthenticationResultBean
import com.hy.trading.user.callback.UserAuthenticationCallback
import app.trading.ErrorCodes
import app.util.FileRequestHolder
import json.bind.Json
import kotlinx.coroutines.withContext

suspend fun authenticationImageCoroutine(
    idCardBehindHolder: FileRequestHolder, //身份证反面
    cardBehindHolder: FileRequestHolder, //反面图片文件
    idCardFrontHolder: FileRequestHolder, //身份证正面
    cardFrontHolder: FileRequestHolder, //正面图片文件
    authCallback: UserAuthenticationCallback?//回调
) {
    //b64转功能放线程中
    idCardBehindHolder.value = withContext(ioDispatcher()) {
        val bitmap: Bitmap = ImageUtils.decodeFile(cardBehindHolder.value)
        val compressedBitmap = ImageUtils.compressToSize(bitmap, UserApi.sizeLimit,true)
        //图片字节转Base64作为请求参数
        val value = Base64.encode(compressedBitmap, Base64.NO_WRAP)
        String(value)
    }
    //b64转功能放线程中
    idCardFrontHolder.value = withContext(ioDispatcher()) {
        val bitmap: Bitmap = ImageUtils.decodeFile(cardFrontHolder.value)
        val compressedBitmap = ImageUtils.compressToSize(bitmap, UserApi.sizeLimit,true)
        //图片字节转Base64作为请求参数
        val value = Base64.encode(compressedBitmap, Base64.NO_WRAP)
        String(value)
    }

    val req = IdCardAuthenticationRequest()
    val params: Map<String, Any> = linkedMapOf(
        "idCardBehind" to idCardBehindHolder.value,
        "idCardFront" to idCardFrontHolder.value,
    )
    req.callBack = object : AbsBaseRequest.CallBack<ResponseBean<AuthenticationResultBean>>() {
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
            authCallback?.onSuccess(Json.toJson(result))
        }
    }
    req.sendPostJsonRequestWithoutRSA(params)
}
