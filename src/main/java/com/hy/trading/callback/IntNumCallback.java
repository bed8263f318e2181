/*
 * Adds an integer-result handler to the base error and string-success pair.
 */
package com.hy.trading.callback;

public interface IntNumCallback extends BaseCallback {

    void onHandleSuccess(int num);
}
