/*
 * Maps the bind-phone response onto BaseCallback. A failed request passes its code and message
 * through, and a success without data becomes the generic interface error. A success with data
 * reports the request's lastResponse rather than the data itself.
 */
package app.user.auth

import app.trading.ErrorCodes
import request.BindPhoneRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback

class BindPhoneCallBack(val baseCallback: BaseCallback?, val request: BindPhoneRequest) :
    AbsBaseRequest.CallBack<ResponseBean<Any>>() {
    override fun onRequestDefeat(responseBean: ResponseBean<*>) {
        baseCallback?.onError(responseBean.code, responseBean.msg)
    }

    override fun onRequestSuccess(result: ResponseBean<Any>?) {
        if (result?.data == null) {
            baseCallback?.onError(
                ErrorCodes.interfaceErrorCode,
                ErrorCodes.interfaceErrorMessage
            )
            return
        }
        // run executes only for non-null data, which the check above already guarantees.
        result.data?.run {
            baseCallback?.onSuccess(request.lastResponse)
            return
        }

    }
}
