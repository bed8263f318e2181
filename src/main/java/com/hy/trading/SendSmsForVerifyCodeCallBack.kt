/*
 * Relays the outcome of an SMS send request to an optional SendSmsCallback. Server failures pass
 * through unchanged, and success is reported with the raw lastResponse held by the request.
 */
package com.hy.trading

import app.trading.ErrorCodes
import app.trading.request.SendSmsRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.SendSmsCallback

internal class SendSmsForVerifyCodeCallBack(
    private val sendSmsCallback:SendSmsCallback?,
    private val request: SendSmsRequest
    ) : AbsBaseRequest.CallBack<ResponseBean<Boolean?>>(){

    override fun onRequestDefeat(data: ResponseBean<*>) {
        sendSmsCallback?.onError(data.getCode(),data.getMsg())
    }

    override fun onRequestSuccess(bean: ResponseBean<Boolean?>?) {
        // A null bean or null data becomes the generic interface error, and any non-null Boolean,
        // true or false, leads to onSuccess.
        if (bean == null || bean.data == null) {
            sendSmsCallback?.onError(ErrorCodes.interfaceErrorCode,
                ErrorCodes.interfaceErrorMessage
                )
            return
        }
        val responseData: Boolean? = bean.data
        if (responseData != null) {
            sendSmsCallback?.onSuccess(request.lastResponse)
        }
    }
}
