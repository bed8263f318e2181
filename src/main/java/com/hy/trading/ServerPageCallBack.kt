/*
 * Turns the result of a ServerPageRequest into BaseCallback calls. A failed request forwards the
 * server's code and message, and a successful one hands the caller the request's lastResponse.
 */
package com.hy.trading

import app.trading.ErrorCodes
import app.trading.request.ServerPageRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback

internal class ServerPageCallBack(
    private val baseCallback:BaseCallback?,
    private val request: ServerPageRequest
) : AbsBaseRequest.CallBack<ResponseBean<Any?>>(){

    override fun onRequestDefeat(data: ResponseBean<*>) {
        baseCallback?.onError(data.getCode(),data.getMsg())
    }

    override fun onRequestSuccess(bean: ResponseBean<Any?>?) {
        // Any non-null data counts as success without its content being inspected, and null yields
        // the generic interface error.
        if (bean == null || bean.data == null) {
            baseCallback?.onError(ErrorCodes.interfaceErrorCode,
                ErrorCodes.interfaceErrorMessage
                )
            return
        }
        if (bean.data != null) {
            baseCallback?.onSuccess(request.lastResponse)
        }
    }
}
