/*
 * Turns a logout response into LoginOutCallback calls: a non-null payload clears the cached
 * session in AppState and reports success, while a missing payload or failed request goes to
 * onError.
 */
package app.user.auth

import app.trading.AppState
import app.trading.ErrorCodes
import request.LogoutRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.user.callback.LoginOutCallback

class LoginOutRequestCallback(private val callback: LoginOutCallback?, private val logoutRequest: LogoutRequest) : AbsBaseRequest.CallBack<ResponseBean<Boolean?>>() {
    override fun onRequestSuccess(bean: ResponseBean<Boolean?>?) {
        // Only nullness is checked, so a false payload also takes the success path.
        if (bean == null || bean.data == null) { // 没有返回值
            callback?.onError(ErrorCodes.interfaceErrorCode, ErrorCodes.interfaceErrorMessage)
        } else {
            if (bean.data != null) {
                // Session state is cleared before onSuccess, so the listener already sees the
                // logged-out state.
                AppState.loginData = null
                AppState.token = ""
                callback?.onSuccess(logoutRequest.lastResponse)
            }
        }
    }

    override fun onRequestDefeat(data: ResponseBean<*>) {
        // The server's own code and message are passed on unchanged.
        callback?.onError(data.code, data.msg)
    }
}
