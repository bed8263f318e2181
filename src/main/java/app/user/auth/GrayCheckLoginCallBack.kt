/*
 * Completes a login after the gray check: onSuccess gets the token in every case, even when the
 * check request fails. Only a response with data changes AppState.gray; a failure or null data
 * leaves it unchanged.
 */
package app.user.auth

import app.trading.AppState
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.user.callback.LoginCallback

class GrayCheckLoginCallBack(val loginCallback: LoginCallback?, val token: String) :
    AbsBaseRequest.CallBack<ResponseBean<Boolean>>() {
    override fun onRequestDefeat(responseBean: ResponseBean<*>) {
        loginCallback?.onSuccess(token)
    }

    override fun onRequestSuccess(result: ResponseBean<Boolean>?) {
        if (result?.data == null) {
            loginCallback?.onSuccess(token)
            return
        }
        result.data?.let {
            AppState.gray = it
        }
        loginCallback?.onSuccess(token)
    }
}
