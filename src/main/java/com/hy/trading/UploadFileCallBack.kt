/*
 * Runs a two-step upload. The first reply supplies an upload URL, which is fed into a
 * CustomUrlRequest that sends the file. When that succeeds, the caller gets a JSON string with
 * code 200, the object path as data and an empty msg. Failures of either step pass the server's
 * code and message to BaseCallback.
 */
package com.hy.trading

import app.trading.ErrorCodes
import app.trading.request.CustomUrlRequest
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.callback.BaseCallback
import org.json.JSONObject
import java.io.File

internal class UploadFileCallBack(
    private val baseCallback:BaseCallback?,
    private val file: File
) : AbsBaseRequest.CallBack<ResponseBean<String?>>(){

    override fun onRequestDefeat(data: ResponseBean<*>) {
        baseCallback?.onError(data.getCode(),data.getMsg())
    }

    override fun onRequestSuccess(bean: ResponseBean<String?>?) {
        if (bean == null || bean.data == null) {
            baseCallback?.onError(ErrorCodes.interfaceErrorCode,
                ErrorCodes.interfaceErrorMessage
                )
            return
        }

        val responseDataString = bean.data
        if (responseDataString == null) return
        // The nested callback reads customUrl back from uploadRequest, so it must be set before
        // the file request is sent.
        val uploadRequest = CustomUrlRequest()
        uploadRequest.customUrl = responseDataString
        uploadRequest.setCallBack(object :AbsBaseRequest.CallBack<ResponseBean<Any?>>(){

            override fun onRequestDefeat(data: ResponseBean<*>) {
                baseCallback?.onError(data.getCode(),data.getMsg())
            }

            override fun onRequestSuccess(bean: ResponseBean<Any?>?) {
                // cut off the query part of the upload URL before taking its object path
                val index = uploadRequest.customUrl.indexOf("?")
                val objectName = uploadRequest.customUrl.substring(0,index)
                val finalObjectName = TradingSDKManager.extractPathFromUrl(objectName)!!
                val json = JSONObject()
                json.put("code",200)
                json.put("data",finalObjectName)
                json.put("msg","")
                // The success string is assembled locally from the object path, and the file
                // request's reply body is not used.
                baseCallback?.onSuccess(json.toString())
            }
        })
        uploadRequest.sendAliYunFilePutRequest(file)
    }
}
