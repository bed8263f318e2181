/*
 * Sends the bytes read by FileReadTask, Base64-encoded, to TradingSDKManager's current WebView by
 * calling its JavaScript getImageCallback function; read errors are only logged.
 */
package com.hy.trading

import android.util.Base64
import android.util.Log
import app.trading.FileReadTask

class SelectImageReadCallback : FileReadTask.ReadCallback {
    override fun onError(error: String?) {
        Log.e(TradingSDKManager.Tag, error.toString())
    }

    override fun onSuccess(bytes: ByteArray?) {
        if (bytes != null) {
            // NO_WRAP keeps the encoding on one line, as the single-quoted JavaScript literal
            // requires.
            val encode = Base64.encode(bytes, Base64.NO_WRAP)
            val str = String(encode)
            val currentWebViewForImage = TradingSDKManager.currentWebViewForImage
            currentWebViewForImage?.evaluateJavascript("javascript:getImageCallback('$str')", null)
        }
    }
}
