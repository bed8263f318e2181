/*
 * Public callback for any BaseTradingRequest, because the request field is typed to the base class
 * rather than one request type. Failures and empty payloads map to onError, and real successes
 * deliver request.lastResponse.
 */
package com.hy.trading

import app.trading.ErrorCodes
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback
import app.trading.request.BaseTradingRequest

class CommodityListCallback(
    private val baseCallback: BaseCallback?,
    private val request: BaseTradingRequest
) : AbsBaseRequest.CallBack<ResponseBean<Any>>() {

    override fun onRequestDefeat(data: ResponseBean<*>) {
        baseCallback?.onError(data.code, data.msg)
    }

    override fun onRequestSuccess(bean: ResponseBean<Any>?) {
        // A null bean or null data yields ErrorCodes' interface code and message instead of a
        // success.
        if (bean == null || bean.data == null) {
            baseCallback?.onError(
                ErrorCodes.instance.interfaceErrorCode,
                ErrorCodes.instance.interfaceErrorMessage
            )
            return
        } else {
            if (bean.data != null) {
                // Whatever subclass of BaseTradingRequest was passed in, its lastResponse is what
                // the caller receives.
                baseCallback?.onSuccess(request.lastResponse)
            } else {
                return
            }
        }
    }
}
