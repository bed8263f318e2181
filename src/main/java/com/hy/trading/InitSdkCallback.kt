/*
 * Whatever the outcome of the preceding request, continues SDK start-up by calling
 * TradingSDKManager.sendInitRequest with the same InitCallback and parameter map.
 */
package com.hy.trading

import app.trading.AppState
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.InitCallback
import java.util.HashMap

/**
 *
 * Describe:  sdk初始化 初始化请求，不管接口成功与否，最终还是需要发起初始化请求
 */
class InitSdkCallback(private val initCallback: InitCallback?, private val paramsMap: HashMap<String, Any>) : AbsBaseRequest.CallBack<ResponseBean<Boolean>>() {
    override fun onRequestDefeat(data: ResponseBean<*>) {
        TradingSDKManager.sendInitRequest(initCallback, paramsMap)
    }

    override fun onRequestSuccess(bean: ResponseBean<Boolean>?) {
        // A non-null Boolean payload sets AppState's gray flag before the init request goes out; a
        // failed request leaves the flag untouched.
        bean?.data?.let {
            AppState.instance.setGray(it)
        }
        TradingSDKManager.sendInitRequest(initCallback, paramsMap)
    }

}
