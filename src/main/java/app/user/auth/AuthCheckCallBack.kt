/*
 * Adapts a request callback to a CheckAuthenticationCallback, passing failures on with the server
 * code and message and reporting success only when data is present.
 */
package app.user.auth

import app.trading.ErrorCodes
import request.AuthCheckRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.user.callback.CheckAuthenticationCallback

class AuthCheckCallBack(
    val checkCallback: CheckAuthenticationCallback?,
    val request: AuthCheckRequest
) : AbsBaseRequest.CallBack<ResponseBean<Boolean>>() {
    override fun onRequestDefeat(responseBean: ResponseBean<*>) {
        checkCallback?.onError(
            responseBean.code,
            responseBean.msg
        )
    }

    override fun onRequestSuccess(result: ResponseBean<Boolean>?) {
        // A null bean and null data are both reported as an interface error.
        if (result?.data == null) {
            checkCallback?.onError(
                ErrorCodes.interfaceErrorCode,
                ErrorCodes.interfaceErrorMessage
            )
            return
        }
        result.data?.run {
            // Any non-null data reaches here, false included, and the Boolean is not passed on,
            // only request.lastResponse.
            checkCallback?.onSuccess(request.lastResponse)
            return
        }
    }
}
