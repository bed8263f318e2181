/*
 * Adds a boolean-result handler to the base error and string-success pair.
 */
package com.hy.trading.callback;

public interface BooleanCallback extends BaseCallback {

    void onHandleSuccess(boolean flg);
}
