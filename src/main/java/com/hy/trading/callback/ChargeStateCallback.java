/*
 * Extends the base result contract with a handler that receives a StatusDataBean.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.StatusDataBean;

import org.jetbrains.annotations.NotNull;

public interface ChargeStateCallback extends BaseCallback {

    void chargeStateSuccess(@NotNull StatusDataBean data);
}
