/*
 * Maps the check-bind-phone response onto the optional callback. Failures pass the server's code
 * and message through. A success with data reports the request's lastResponse, not the bean.
 */
package app.user.auth

import app.trading.ErrorCodes
import request.CheckBindPhoneRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback

class CheckBindPhoneCallBack(private val callback: BaseCallback?, private val checkBindPhoneRequest: CheckBindPhoneRequest) : AbsBaseRequest.CallBack<ResponseBean<Any>>() {
    override fun onRequestSuccess(bean: ResponseBean<Any>?) {
        // A null bean and a bean with null data both map to the generic interface error code and
        // message.
        if (bean == null || bean.data == null) { // 没有返回值
            callback?.onError(ErrorCodes.interfaceErrorCode, ErrorCodes.interfaceErrorMessage)
        } else {
            if (bean.data != null) {
                callback?.onSuccess(checkBindPhoneRequest.lastResponse)
            }
        }
    }

    override fun onRequestDefeat(data: ResponseBean<*>) {
        callback?.onError(data.code, data.msg)
    }
}
