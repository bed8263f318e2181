/*
 * Timer job that sends one online-check GET per run.
 */
package com.hy.trading

import app.trading.request.OnlineCheckRequest
import java.util.TimerTask

internal class CheckHostEnableTask : TimerTask() {

    override fun run() {
        // A new request and callback are built on every run, so runs share no request state; the
        // query map is empty.
        val request = OnlineCheckRequest()
        request.setCallBack(CheckHostEnableCallback())
        val map = mutableMapOf<String?, Any?>()
        request.sendGetRequest(map)
    }
}
