/*
 * Extends the base result contract; on success the handler receives a non-null list of
 * SaleCurrencyDataBean items.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.SaleCurrencyDataBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface SaleCurrencyCallback extends BaseCallback {

    void saleCurrencySuccess(@NotNull ArrayList<SaleCurrencyDataBean> data);
}
