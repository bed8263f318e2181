package com.hy.trading

import android.util.Log
import app.trading.request.EventTrackingRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean

/**
 * Handles event tracking responses by writing log lines only, under TradingSDKManager.Tag. No
 * caller is notified, and eventName appears in each log line written on the failure and null-data
 * paths.
 */
class ReportDataCallback constructor(
    val eventName: String,
    val reportRequest: EventTrackingRequest
) : AbsBaseRequest.CallBack<ResponseBean<Any?>>() {

    override fun onRequestDefeat(data: ResponseBean<*>) {
        Log.d(TradingSDKManager.Tag, "reportData $eventName onRequestDefeat:${data.code}:${data.msg}")
    }

    override fun onRequestSuccess(bean: ResponseBean<Any?>?) {
        // A null bean or null data logs a data error. Otherwise the request's lastResponse is
        // logged as the message.
        if (bean == null || bean.data == null) {
            Log.d(TradingSDKManager.Tag, "reportData $eventName data error")
            return
        }
        if (bean.data != null) {
            Log.d(TradingSDKManager.Tag, reportRequest.lastResponse)
        }
    }

}
