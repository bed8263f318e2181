/*
 * Finishes SDK initialisation from the app parameter request. It stores the returned parameters,
 * notifies the optional InitCallback and sets TradingSDKManager.mInitState. On the failure path
 * and the full success path, it also reports the elapsed time and a result value under the SDK
 * init event. startTime must be taken when the request is sent, because the reported cost is
 * measured from it.
 */
package com.hy.trading

import android.util.Log
import app.trading.AppContext
import app.trading.DeviceInfo
import app.trading.ErrorCodes
import app.trading.request.AppParamRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.bean.AppParamDataBean
import com.hy.trading.callback.InitCallback
import org.json.JSONObject

class SendInitRequestCallback constructor(
    val initCallback: InitCallback?, val request: AppParamRequest,
    val startTime: Long
) : AbsBaseRequest.CallBack<ResponseBean<AppParamDataBean?>>() {

    /**
     * Failure resets mInitState to 0 and notifies the caller, then reports the elapsed time with
     * the failure result. For example, startTime 1000 and a current time of 1350 give a cost of
     * 350 ms.
     */
    override fun onRequestDefeat(data: ResponseBean<*>) {
        TradingSDKManager.mInitState = 0
        initCallback?.onError(data.code, data.msg)
        Log.d(TradingSDKManager.Tag, "initSDK Error")
        val cost = System.currentTimeMillis() - startTime
        val jsonObject = JSONObject()
        jsonObject.put(DeviceInfo.INSTANCE.getTimeDeployKey(), cost)
        jsonObject.put(DeviceInfo.INSTANCE.getResultKey(), "失败")
        TradingSDKManager.reportData(jsonObject, DeviceInfo.INSTANCE.getSdkInitEvent())
    }

    override fun onRequestSuccess(bean: ResponseBean<AppParamDataBean?>?) {
        Log.d(TradingSDKManager.Tag, "initSDK Success")
        // A null body or null data resets mInitState to 0 and returns early. On this path neither
        // state 2 nor an init report is produced.
        if (bean == null || bean.data == null) {
            TradingSDKManager.mInitState = 0
            initCallback?.onError(
                ErrorCodes.instance.getInterfaceErrorCode(),
                ErrorCodes.instance.getInterfaceErrorMessage()
            )
            return
        }
        if (bean.data != null) {
            // The parameters are stored in AppContext before onSuccess is called, so they are
            // already in place while the callback runs.
            bean.data?.let { AppContext.instance.setAppParam(it) }
            initCallback?.onSuccess(request.lastResponse)
        }
        // State 2 is set only after the callback returns. The success result is then reported
        // using the same cost calculation as the failure path.
        TradingSDKManager.mInitState = 2
        val cost = System.currentTimeMillis() - startTime
        val jsonObject = JSONObject()
        jsonObject.put(DeviceInfo.INSTANCE.getTimeDeployKey(), cost)
        jsonObject.put(DeviceInfo.INSTANCE.getResultKey(), "成功")
        TradingSDKManager.reportData(jsonObject, DeviceInfo.INSTANCE.getSdkInitEvent())
    }
}
