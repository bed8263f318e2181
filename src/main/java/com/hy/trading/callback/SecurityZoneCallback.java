/*
 * Asks the game whether the player stands in a security zone; the game answers through
 * TradingSDKViewManager.setIsGameSecurityZone.
 */
package com.hy.trading.callback;

public interface SecurityZoneCallback {

    void isSecurityZone();
}
