package com.hy.trading

/** The H5 window that TradingSDKViewManager.sendDataToH5 hands the game's data to. */
enum class TradingSDKWindowType {
    mainWindow,
    goodsShelvesWindow
}
