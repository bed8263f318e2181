/*
 * Holds the main H5 trading dialog and a back-to popup, and routes show, hide and data calls to
 * them. Show and close steps run on the activity's UI thread and are skipped when that activity is
 * destroyed or finishing. A stored popup is reused only for the same activity. Calls made before a
 * popup exists do nothing.
 */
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

    /**
     * Stays null until the first showBackToView, so hide and sendData do nothing before that, and
     * it is rebuilt for each new activity.
     */
    private var backToPopWindow: BackToPopup?=null
    /**
     * Is either a landscape dialog or an H5 popup, chosen at creation from
     * AppContext.appParam.isLandscape and kept while the activity stays the same.
     */
    private var tradingSDKH5PopWindow: BaseTradingDialog?=null

    private fun pickVideo(activity: Activity){

    }
    private fun pickFromGallery(activity: Activity){

    }


    //关闭交易view
    fun closeTradingSDKView() {
        val activity = AppContext.currentActivity ?: return
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.runOnUiThread(Runnable {
                tradingSDKH5PopWindow?.dismissSafely()
                backToPopWindow?.closeWebPopup()
                backToPopWindow?.hide()
            })
        }
    }
    fun dismissBackToView(){
        val activity = AppContext.currentActivity ?: return
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.runOnUiThread(Runnable {
                backToPopWindow?.hide()
            })
        }
    }

    @JvmOverloads
    fun sendDataToH5(dataJson: String, type: TradingSDKWindowType? = TradingSDKWindowType.mainWindow){
        // A null type drops the data, and every type other than mainWindow goes to the back-to
        // popup.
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
        tradingSDKH5PopWindow?.setGameScreenshot(screenshotJson)
    }

    fun setIsGameSecurityZone(isGameSecurityZone: Boolean) {
        tradingSDKH5PopWindow?.setIsGameSecurityZone(isGameSecurityZone)
    }

    fun showBackToView(activity: Activity) {
        // An openBrokerExchange value of 1 suppresses the back-to popup entirely.
        if (AppContext.appParam?.openBrokerExchange == 1) return
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.runOnUiThread(Runnable {
                // The identity check replaces a popup built for another activity, or creates one
                // when none exists, so the popup always belongs to the given activity.
                if (backToPopWindow?.context !== activity) {
                    backToPopWindow = BackToPopup(activity)
                }
                backToPopWindow!!.show()
            })
        }
    }

    fun showTradingView(activity: Activity) {
        if (activity.isDestroyed || activity.isFinishing) return
        activity.runOnUiThread {
            tradingSDKH5PopWindow =
                tradingSDKH5PopWindow?.takeIf { it.activity === activity } ?: if (AppContext.appParam?.isLandscape == true) {
                    LandscapeTradingDialog(activity)
                } else {
                    H5SdkPopup(activity)
                }
            tradingSDKH5PopWindow!!.show()
        }
    }

    fun tradingViewIsShowing() = tradingSDKH5PopWindow?.isShowing == true
}
