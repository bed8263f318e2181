/*
 * Base popup that hosts a web view and a JavaScript bridge. Through the bridge the page closes the
 * popup, hands data back to the game, reads device and app details, shares text, opens the
 * browser, uploads files and picks images or video. JavascriptInterface methods run on a WebView
 * background thread. For that reason, bridge methods that dismiss the popup or touch views first
 * move onto the activity's UI thread, and SDK callbacks run on an IO coroutine. Results reach the
 * page by evaluating named JavaScript functions in webView. Subclasses must set activity and
 * webView before the bridge is used.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import app.config.DensityUtils
import app.input.InputPopupWindow
import app.trading.AppContext
import app.trading.DeviceInfo
import app.trading.EmulatorDetector
import app.trading.ToastUtil
import app.trading.request.CustomUrlRequest
import com.hy.trading.TradingSDKManager
import com.hy.trading.base.network.AbsBaseRequest
import com.hy.trading.base.network.bean.ResponseBean
import com.hy.trading.view.widget.CommonWebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// 基础的界面
abstract class BaseTradingDialog : BasePopupWindow() {

    /**
     * lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException, and that applies to every bridge method and to
     * showInputDialog.
     */
    lateinit var activity: Activity
    val tag = "TradingSDKViewManager"
    lateinit var webView: CommonWebView

    /**
     * Dismisses only while showing, so a second close request, such as closeView after
     * sendDataToGame with shouldClose, does nothing.
     */
    open fun dismissSafely() {
        if (isShowing) {
            dismiss()
        }
    }

    abstract fun setIsGameSecurityZone(isGameSecurityZone: Boolean)
    abstract fun handleGameData(data: String)
    abstract fun setGameScreenshot(screenshotJson:String)
    /**
     * Opens a native input popup. On submit it calls the page's getInputCallback with tag and
     * text, each passed through JSONObject.quote so quotes inside them stay inside the string
     * literal. For example, tag a and input He said "hi" give getInputCallback("a","He said
     * \"hi\"").
     */
    open fun showInputDialog(title: String?, tag: String) {
        val popup = InputPopupWindow(activity)
        popup.setListener(object : InputPopupWindow.OnInputListener {
            override fun onInputSubmitted(tag: String, input: String) {
                webView.evaluateJavascript("javascript:getInputCallback(${JSONObject.quote(tag)},${JSONObject.quote(input)})", null)
            }
        })
        popup.show(title, tag)
    }

    /**
     * No-op by default; a subclass overrides it to show a mask, and startMaskView invokes it on
     * the UI thread.
     */
    open fun clearMask(){

    }

    /**
     * No-op by default; a subclass overrides it to remove the mask, and clearMaskView invokes it
     * on the UI thread.
     */
    open fun startMask(){

    }

    /**
     * Its JavascriptInterface methods are the ones page script can call once an instance is
     * attached to a web view. As an inner class it reads the popup's activity, webView and tag.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun closeView() {
            activity.runOnUiThread {
                dismissSafely()
            }
        }

        @JavascriptInterface
        fun sendDataToGame(dataJson: String, shouldClose: Boolean) {
            activity.runOnUiThread {
                // Dismissal runs before the callback, so with shouldClose true the game gets the
                // data after the popup is gone. The data is dropped when no receiver callback is
                // set.
                if (shouldClose) {
                    dismissSafely()
                }
                TradingSDKManager.receiverDataCallback?.onHandleReceiverData(dataJson)
            }

        }

        @JavascriptInterface
        fun getDeviceInfo(): String {
            return DeviceInfo.INSTANCE.buildDeviceInfo(activity)
        }

        /**
         * 获取游戏信息
         */
        @JavascriptInterface
        fun getGameInfoJson(): String {
            // Returns AppContext's appSecret, or an empty string when it is null, and writes that
            // value to the log.
            val gameInfo = AppContext.instance.appSecret ?: ""
            Log.d(tag, gameInfo)
            return gameInfo
        }

        /**
         * 获取游戏Appid与AppKey
         */
        @JavascriptInterface
        fun getGameAppID(): String {
            // Builds an object with appId and appKey; JSONObject.put removes a key whose value is
            // null, so a missing id or key is absent rather than null.
            val gameAppJson = JSONObject()
            val context = AppContext.instance
            gameAppJson.put("appId", context.appId)
            gameAppJson.put("appKey", context.appKey)
            return gameAppJson.toString()
        }

        /**
         * 显示分享
         * @param text
         */
        @JavascriptInterface
        fun phoneShare(text: String) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.setType("text/plain")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            // Wraps the send intent in a chooser titled with the given label, so the user picks
            // the target app each time.
            activity.startActivity(Intent.createChooser(sharingIntent, "分享到"))
        }

        /**
         * 获取app版本号
         * @return String
         */
        @JavascriptInterface
        fun getVersionName(): String {
            val gameAppJson = JSONObject()
            // The SDK version is a fixed literal; only the app version is read at run time, from
            // DeviceInfo.
            gameAppJson.put("sdkVersionName", "1.7.5.1")
            gameAppJson.put("appVersionName", DeviceInfo.INSTANCE.getAppVersion())
            return gameAppJson.toString()
        }

        @JavascriptInterface
        fun getPhoneStatusBarHeight(): Int {
            var height: Int
            try {
                // When getIdentifier finds nothing it returns 0, and getDimensionPixelSize then
                // throws Resources.NotFoundException. The catch then falls back to 25dp converted
                // to pixels by DensityUtils.
                val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                height = activity.resources.getDimensionPixelSize(resourceId)
            } catch (e: Exception) {
                e.printStackTrace()
                height = DensityUtils.dpToPx(25f)
            }
            return height
        }

        /**
         * 检查安全区
         */
        @JavascriptInterface
        fun checkSecurityZone(){
            // Fire-and-forget: the security-zone callback runs on an IO thread in GlobalScope,
            // unbound to the popup's lifetime, and nothing is returned to the page here.
            GlobalScope.launch {
                withContext(Dispatchers.IO){
                    TradingSDKManager.securityZoneCallback?.isSecurityZone()
                }
            }
        }

        /**
         * 返回游戏角色
         */
        @JavascriptInterface
        fun backToSelectRole(orderInfo: String) {
            activity.runOnUiThread {
                // The popup is dismissed before the game's role-selection callback runs.
                dismissSafely()
                TradingSDKManager.backToSelectRoleCallback?.selectGameRole(orderInfo)
            }
        }

        /**
         * 返回游戏区服
         */
        @JavascriptInterface
        fun backToSelectServer(orderInfo: String) {
            activity.runOnUiThread {
                // The popup is dismissed before the game's server-selection callback runs.
                dismissSafely()
                TradingSDKManager.backToSelectServerCallback?.selectGameServer(orderInfo)
            }
        }


        /**
         * 截屏
         */
        @JavascriptInterface
        fun screenshots() {
            // The two withContext blocks run in sequence: sensor landscape is set on the main
            // thread first, then the screenshot callback runs on an IO thread.
            GlobalScope.launch {
                withContext(Dispatchers.Main){
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                }
                withContext(Dispatchers.IO){
                    TradingSDKManager.screenshotCallback?.screenshotSuccess()
                }
            }
        }

        /*
         * 跳转到外部浏览器
         */
        @JavascriptInterface
        fun gotoBrowser(payUrl:String){
            // Opens payUrl with whichever app handles ACTION_VIEW; if no app can handle the parsed
            // URI, startActivity throws ActivityNotFoundException.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
            activity.startActivity(intent)
        }

        @JavascriptInterface
        fun isEmulator() =EmulatorDetector.isEmulator()

        @JavascriptInterface
        fun getGameLoginSuccessTimes(): String? = TradingSDKManager.gameLoginSuccessTimes

        /**
         * 上传单个文件到阿里云
         */
        @JavascriptInterface
        fun putFileToAliYun(filePathStr: String, signedUrlStr: String) {
            try {
                Log.d(tag, "filePathStr=$filePathStr,signedUrlStr=$signedUrlStr")
                // An empty path or URL fails at once without a request. The failure script is
                // posted to the UI thread because this method runs on the bridge thread.
                if (TextUtils.isEmpty(filePathStr)|| TextUtils.isEmpty(signedUrlStr)){
                    activity.runOnUiThread { webView.evaluateJavascript("javascript:getUploadStatus(false)",null) }
                    return
                }
                val file = File(filePathStr)
                // Sends the file to the signed URL. The callback reports true or false through the
                // page's getUploadStatus, the same function every failure path here uses.
                CustomUrlRequest().apply {
                    setCustomUrl(signedUrlStr)
                    setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<Any>>() {
                        override fun onRequestSuccess(data: ResponseBean<Any>?) {
                            onUploadSuccess()
                        }

                        override fun onRequestDefeat(data: ResponseBean<*>) {
                            webView.evaluateJavascript("javascript:getUploadStatus(false)",null)
                        }

                        private fun onUploadSuccess() {
                            webView.evaluateJavascript("javascript:getUploadStatus(true)",null)
                        }
                    })
                    sendAliYunFilePutRequest(file)
                }
            } catch (e: Exception) {
                activity.runOnUiThread { webView.evaluateJavascript("javascript:getUploadStatus(false)",null) }
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun startMaskView() {
            activity.runOnUiThread {
                startMask()
            }
        }

        @JavascriptInterface
        fun clearMaskView() {
            activity.runOnUiThread {
                clearMask()
            }
        }

        @JavascriptInterface
        fun showInputView(title: String?, tag: String) {
            activity.runOnUiThread {
                showInputDialog(title, tag)
            }
        }

        @JavascriptInterface
        fun uploadVideoToAliYun(videoMaxSize: Int, signedUrlStr: String) {
            activity.runOnUiThread {
                // An empty URL or a size below 1 gives a toast and getUploadVideoStatus(false);
                // otherwise the SDK's video picker takes over, with webView passed along.
                if (TextUtils.isEmpty(signedUrlStr) || videoMaxSize < 1) {
                    ToastUtil.instance.showToast(activity, "上传视频参数异常", Toast.LENGTH_LONG)
                    webView.evaluateJavascript("javascript:getUploadVideoStatus(false)",null)
                } else {
                    TradingSDKManager.pickSingleVideo(activity, videoMaxSize, signedUrlStr, webView)
                }
            }
        }

        @JavascriptInterface
        fun uploadMultipleImage(count: Int) {
            activity.runOnUiThread {
                // A count below 1 only shows a toast; no status goes back to the page in that
                // case.
                if (count < 1) {
                    // 上传图片数量要大于0
                    ToastUtil.instance.showToast(activity, "选择图片参数异常", Toast.LENGTH_LONG)
                } else {
                    TradingSDKManager.pickMultipleImage(count, activity, webView)
                }
            }
        }

    }
}
