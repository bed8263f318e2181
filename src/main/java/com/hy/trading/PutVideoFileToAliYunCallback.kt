/*
 * Reports a video upload result to the web page held in TradingSDKManager.currentWebViewForVideo.
 * It does this by calling its getUploadVideoStatus JavaScript function with true or false. The
 * response body is never inspected.
 */
package com.hy.trading

import android.app.Activity
import android.widget.Toast
import app.trading.ToastUtil
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean

class PutVideoFileToAliYunCallback constructor(
    val activity: Activity
) : AbsBaseRequest.CallBack<ResponseBean<Any?>>() {

    /**
     * On failure, the server message is shown as a long toast on the given activity before the
     * page is told false.
     */
    override fun onRequestDefeat(data: ResponseBean<*>) {
        ToastUtil.instance.showToast(
            activity,
            data.msg.toString(),
            Toast.LENGTH_LONG
        )
        // When no web view is set, the safe call skips the script, so the page gets no status at
        // all.
        val webView = TradingSDKManager.currentWebViewForVideo
        webView?.evaluateJavascript("javascript:getUploadVideoStatus(false)", null)

    }

    override fun onRequestSuccess(bean: ResponseBean<Any?>?) {
        TradingSDKManager.currentWebViewForVideo
            ?.evaluateJavascript("javascript:getUploadVideoStatus(true)",
                null)
    }
}
