/*
 * Handles the secret-code login response. Failures and empty data are reported through onError.
 * With data, the token and login data are stored in AppState, and requestGrayCheck then finishes
 * the login with the request's lastResponse.
 */
package app.user.auth

import app.trading.AppState
import app.trading.ErrorCodes
import request.SecretCodeLoginRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.user.bean.LoginDataBean
import com.hy.trading.user.callback.LoginCallback

class SecretCodeLoginCallBack(val loginCallback: LoginCallback?, val request: SecretCodeLoginRequest) :
    AbsBaseRequest.CallBack<ResponseBean<LoginDataBean>>() {
    override fun onRequestDefeat(responseBean: ResponseBean<*>) {
        loginCallback?.onError(responseBean.code, responseBean.msg)
    }

    override fun onRequestSuccess(result: ResponseBean<LoginDataBean>?) {
        if (result?.data == null) {
            loginCallback?.onError(
                ErrorCodes.interfaceErrorCode,
                ErrorCodes.interfaceErrorMessage
            )
            return
        }
        // Inside run, token and this come from the returned login data; both are set before the
        // gray check begins.
        result.data?.run {
            AppState.token = token
            AppState.loginData = this
        }
        UserApi.requestGrayCheck(loginCallback, request.lastResponse)
    }
}
