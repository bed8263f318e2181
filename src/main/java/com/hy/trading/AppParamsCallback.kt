/*
 * Maps the outcome of an app-parameter request onto an optional InitCallback. Failures are
 * reported with error codes, and successes are reported with the request's stored last response.
 */
package com.hy.trading

import app.trading.ErrorCodes
import app.trading.request.AppParamRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.bean.AppParamDataBean
import com.hy.trading.callback.InitCallback

class AppParamsCallback(private val initCallback: InitCallback?, private val request: AppParamRequest) : AbsBaseRequest.CallBack<ResponseBean<AppParamDataBean>>() {
    override fun onRequestDefeat(data: ResponseBean<*>) {
        initCallback?.onError(data.code, data.msg)
    }

    override fun onRequestSuccess(bean: ResponseBean<AppParamDataBean>?) {
        // A missing bean or missing data counts as an interface error, so onSuccess runs only when
        // the server returned a data payload.
        if (bean == null || bean.data == null) {
            initCallback?.onError(ErrorCodes.instance.getInterfaceErrorCode(), ErrorCodes.instance.getInterfaceErrorMessage())
        } else {
            if (bean.data != null)
                initCallback?.onSuccess(request.lastResponse)
        }
    }
}
