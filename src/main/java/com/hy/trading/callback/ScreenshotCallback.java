/*
 * Asks the game for a screenshot; the game answers through TradingSDKViewManager.setGameScreenshot.
 */
package com.hy.trading.callback;

public interface ScreenshotCallback {

    void screenshotSuccess();
}
