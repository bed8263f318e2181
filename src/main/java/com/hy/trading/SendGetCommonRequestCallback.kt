/*
 * Completes a generic GET made through OverrideUrlRequest for an optional BaseCallback. Failures
 * forward the response code and message. A success with non-null data returns the request's
 * lastResponse rather than the typed bean.
 */
package com.hy.trading

import app.trading.ErrorCodes
import app.trading.request.OverrideUrlRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback

class SendGetCommonRequestCallback constructor(val baseCallback: BaseCallback?, val request: OverrideUrlRequest) :
    AbsBaseRequest.CallBack<ResponseBean<Any?>>() {

    override fun onRequestDefeat(data: ResponseBean<*>) {
        baseCallback?.onError(data.code, data.msg)
    }

    /**
     * The data field must be non-null. Otherwise the caller gets the generic interface error from
     * ErrorCodes and the method returns.
     */
    override fun onRequestSuccess(bean: ResponseBean<Any?>?) {
        if (bean == null || bean.data == null) {
            baseCallback?.onError(
                ErrorCodes.instance.getInterfaceErrorCode(),
                ErrorCodes.instance.getInterfaceErrorMessage()
            )
            return
        }
        if (bean.data != null) {
            baseCallback?.onSuccess(request.lastResponse)
        }
    }
}
