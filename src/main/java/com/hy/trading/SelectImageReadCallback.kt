package com.hy.trading

import android.util.Base64
import android.util.Log
import app.trading.FileReadTask

class SelectImageReadCallback : FileReadTask.ReadCallback {
    override fun onError(s: String?) {
        Log.e(TradingSDKManager.Tag, s.toString())
    }

    override fun onSuccess(bs: ByteArray?) {
        if (bs != null) {
            val encode = Base64.encode(bs, Base64.NO_WRAP)
            val str = String(encode)
            val currentWebViewForImage = TradingSDKManager.currentWebViewForImage
            currentWebViewForImage?.evaluateJavascript("javascript:getImageCallback('$str')", null)
        }
    }
}
