package com.hy.trading

import android.app.Activity
import app.popup.BackToPopup
import app.popup.BaseTradingDialog
import app.popup.H5SdkPopup
import popup.LandscapeTradingDialog
import app.trading.AppContext

/*
SDK UI弹框 ，主要的H5弹框，还有一些弹框，包括点上面返回按的弹框等  等
 */
internal class TradingSDKViewManager {

    private var backToPopWindow: BackToPopup?=null
    private var tradingSDKH5PopWindow: BaseTradingDialog?=null

    private fun pickVideo(activity: Activity){

    }
    private fun pickFromGallery(activity: Activity){

    }


    //关闭交易view
    fun closeTradingSDKView() {
        val jx = AppContext.currentActivity ?: return
        if (!jx.isDestroyed && !jx.isFinishing) {
            jx.runOnUiThread(Runnable {
                tradingSDKH5PopWindow?.dismissSafely()
                backToPopWindow?.closeWebPopup()
                backToPopWindow?.hide()
            })
        }
    }
    fun dismissBackToView(){
        val jx = AppContext.currentActivity ?: return
        if (!jx.isDestroyed && !jx.isFinishing) {
            jx.runOnUiThread(Runnable {
                backToPopWindow?.hide()
            })
        }
    }

    @JvmOverloads
    fun sendDataToH5(dataJson: String, type: TradingSDKWindowType? = TradingSDKWindowType.mainWindow){
        when(type){
            TradingSDKWindowType.mainWindow -> {
                tradingSDKH5PopWindow?.handleGameData(dataJson)
            }
            null -> {}
            else ->{
                backToPopWindow?.sendData(dataJson)
            }
        }

    }

    fun setGameInfoJson(gameInfoJson: String) {
        AppContext.appSecret = gameInfoJson
    }

    fun setGameScreenshot(screenshotJson: String) {
        tradingSDKH5PopWindow?.onTextReceived(screenshotJson)
    }

    fun setIsGameSecurityZone(isGameSecurityZone: Boolean) {
        tradingSDKH5PopWindow?.setPageLoading(isGameSecurityZone)
    }

    fun showBackToView(jx: Activity) {
        if (AppContext.appParam?.openBrokerExchange == 1) return
        if (!jx.isDestroyed && !jx.isFinishing) {
            jx.runOnUiThread(Runnable {
                if (backToPopWindow?.context !== jx) {
                    backToPopWindow = BackToPopup(jx)
                }
                backToPopWindow!!.show()
            })
        }
    }

    fun showTradingView(jx: Activity) {
        if (jx.isDestroyed || jx.isFinishing) return
        jx.runOnUiThread {
            tradingSDKH5PopWindow =
                tradingSDKH5PopWindow?.takeIf { it.activity === jx } ?: if (AppContext.appParam?.isLandscape == true) {
                    LandscapeTradingDialog(jx)
                } else {
                    H5SdkPopup(jx)
                }
            tradingSDKH5PopWindow!!.show()
        }
    }

    fun tradingViewIsShowing() = tradingSDKH5PopWindow?.isShowing == true
}
