/*
 * Shows web pages in a WebView with a loading dialog and falls back from one base URL to the next
 * when the main page fails. The WebViewClient built in initSettings drives the whole cycle: a page
 * start shows the dialog, clears pageLoaded and schedules a timeout check. A page finish, or a
 * handled main-frame error, hides the dialog and sets pageLoaded. The fallback always goes in the
 * order prodBaseUrl, then cnBaseUrl, then netBaseUrl, and it is triggered by a DNS failure, an
 * HTTP 5xx response or a 10-second timeout. A URL that starts with neither of the first two
 * prefixes is never rewritten, so the chain ends there.
 */
package com.hy.trading.view.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.ApiConfig
import app.trading.AppState
import dialog.LoadingDialog

class CommonWebView : WebView {

    var needShowLoading = true
    lateinit var mContext: Activity
    var progressDialog: LoadingDialog? = null
    /**
     * Shared by the client callbacks and the delayed timeout check. It tells the check whether the
     * load has already ended, whether it succeeded or failed.
     */
    private var pageLoaded = false // 标记页面是否成功加载
    lateinit var mHandler: Handler
    /**
     * The URL the timeout check rewrites. It is updated on each page start and each fallback.
     */
    private var currentUrl = "" // 记录当前加载的 URL

    /**
     * Every constructor runs initSettings, so each instance gets the same settings and client.
     */
    constructor(context: Context) : super(context) {
        initSettings()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initSettings()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initSettings() {
        settings.apply {

            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            blockNetworkImage = false

            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        }

        webViewClient = object: WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                dismissLoading()

                pageLoaded = true // 标记页面加载完成
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
                pageLoaded = false
                // A null URL keeps the previous value, so the timeout check still has something to
                // rewrite.
                currentUrl = url ?: currentUrl
                // 10秒后检查是否加载完成，未完成则切换备用地址
                scheduleLoadTimeoutCheck()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

                dismissLoading()

                // 仅处理主框架的错误
                if (request?.isForMainFrame == true) {
                    pageLoaded = true
                    var backupUrl: String? = null;
                    // Only host lookup failures switch URLs. The matching prefix is replaced and
                    // the rest of the URL is kept, for example prodBaseUrl + "/a" becomes
                    // cnBaseUrl + "/a".
                    if(error!!.getErrorCode() == ERROR_HOST_LOOKUP && request.url.toString().startsWith(ApiConfig.prodBaseUrl)){
                        backupUrl = request.url.toString().replace(ApiConfig.prodBaseUrl, ApiConfig.cnBaseUrl)
                    } else if (error!!.getErrorCode() == ERROR_HOST_LOOKUP && request.url.toString().startsWith(ApiConfig.cnBaseUrl)){
                        backupUrl = request.url.toString().replace(ApiConfig.cnBaseUrl, ApiConfig.netBaseUrl)
                    } else {
                        // Other errors stop here with the dialog hidden, and no reload happens.
                        return;
                    }
                    currentUrl = backupUrl
                    view.loadUrl(backupUrl)
                }
            }

            // 可选：添加HTTP错误处理
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest?,
                response: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, response)

                // Errors on subresources such as images or scripts leave the dialog as it is.
                if (request?.isForMainFrame == true) dismissLoading()

                if (request?.isForMainFrame == true
                    && (response?.statusCode != 404) && response != null && response.statusCode >= 500) {
                    pageLoaded = true // 标记页面加载完成
                    var backupUrl = "";
                    if (request.url.toString().startsWith(ApiConfig.prodBaseUrl)) {
                        backupUrl = request.url.toString().replace(ApiConfig.prodBaseUrl, ApiConfig.cnBaseUrl)
                    } else if (request.url.toString().startsWith(ApiConfig.cnBaseUrl)) {
                        backupUrl = request.url.toString().replace(ApiConfig.cnBaseUrl, ApiConfig.netBaseUrl)
                    } else {
                        return;
                    }

                    currentUrl = backupUrl
                    view.loadUrl(backupUrl) // 加载备用链接
                }
            }
            // Cancelling the handler stops the load of the page whose certificate failed.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 处理https证书错误

                handler.cancel();
            }
        }

        mHandler = Handler()

    }

    fun scheduleLoadTimeoutCheck() {
        // View.postDelayed runs the check on the UI thread after 10000 ms, the same thread as the
        // client callbacks.
        postDelayed(object : Runnable {
            override fun run() {
                if (!pageLoaded) {
                    var backupUrl = "";
                    Log.i(AppState.instance.getSdkName(), "LoadTimeOut start check!")
                    if (currentUrl.startsWith(ApiConfig.prodBaseUrl)) {
                        backupUrl = currentUrl.replace(ApiConfig.prodBaseUrl, ApiConfig.cnBaseUrl)
                    } else if (currentUrl.startsWith(ApiConfig.cnBaseUrl)) {
                        backupUrl = currentUrl.replace(ApiConfig.cnBaseUrl, ApiConfig.netBaseUrl)
                    } else {
                        // On netBaseUrl or an unrelated URL the check gives up without reloading.
                        return
                    }
                    currentUrl = backupUrl
                    loadUrl(currentUrl)
                }
            }
        }, 10000)
    }

    fun showLoading() {
        // Turning the flag off only suppresses showing; dismissLoading still runs.
        if (!needShowLoading) return
        if (context == null) return
        if (context is Activity) {
            val activity = context as Activity
            // Skips a dialog on a finishing or destroyed activity, where showing a window would
            // fail.
            if (activity.isFinishing || activity.isDestroyed) return
        }
        // The dialog is created once and reused for every later load.
        if (progressDialog == null) {
            progressDialog = LoadingDialog(context)
        }
        if (!progressDialog!!.isShowing) {
            progressDialog?.show()
        }
    }

    fun dismissLoading() {
        if (context == null) return
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) return
        }
        // The safe call makes dismissing a no-op when no dialog was ever created.
        progressDialog?.dismiss()
    }

}
