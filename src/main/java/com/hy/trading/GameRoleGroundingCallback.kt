/*
 * Reports the outcome of a publish-account request to an optional BaseCallback, turning server
 * failures and empty replies into onError calls.
 */
package com.hy.trading

import app.trading.ErrorCodes
import app.trading.request.PublishAccountRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback

class GameRoleGroundingCallback(private val baseCallback: BaseCallback?, val request: PublishAccountRequest) : AbsBaseRequest.CallBack<ResponseBean<Boolean>>() {
    override fun onRequestDefeat(data: ResponseBean<*>) {
        baseCallback?.onError(data.code, data.msg)
    }

    override fun onRequestSuccess(bean: ResponseBean<Boolean>?) {
        if (bean == null || bean.data == null) {
            baseCallback?.onError(ErrorCodes.instance.getInterfaceErrorCode(), ErrorCodes.instance.getInterfaceErrorMessage())
        } else {
            if (bean.data != null)
                // A false Boolean payload still counts as success here, since only a null data
                // value is treated as an error.
                baseCallback?.onSuccess(request.lastResponse)
        }
    }
}
