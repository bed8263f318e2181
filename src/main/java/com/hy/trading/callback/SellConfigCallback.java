/*
 * Extends the base contract with a handler that receives a SellConfigDataBean result.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.SellConfigDataBean;

import org.jetbrains.annotations.NotNull;

public interface SellConfigCallback extends BaseCallback {

    void sellConfigSuccess(@NotNull SellConfigDataBean data);
}
