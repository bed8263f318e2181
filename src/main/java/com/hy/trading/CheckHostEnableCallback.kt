/*
 * Handles the result of the host online check. It is the only code here that resets
 * TradingSDKManager.standbyHostIsChecking.
 */
package com.hy.trading

import app.trading.ApiUrls
import app.trading.StandbyHostStore
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean

internal class CheckHostEnableCallback : AbsBaseRequest.CallBack<ResponseBean<Boolean>>() {

    /**
     * Any failure clears the checking flag without changing hosts.
     */
    override fun onRequestDefeat(data: ResponseBean<*>) {
        TradingSDKManager.standbyHostIsChecking = false
    }

    override fun onRequestSuccess(bean: ResponseBean<Boolean>?) {
        // Only an explicit true switches ApiUrls to pro and empties the stored standby host. A
        // false or null result leaves the flag set.
        if (bean?.data == true) {
            ApiUrls.instance.switchToPro()
            StandbyHostStore.instance.setStandbyHost("")
            TradingSDKManager.standbyHostIsChecking = false
        }
    }
}
