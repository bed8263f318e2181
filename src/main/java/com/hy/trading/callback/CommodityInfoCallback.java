/*
 * Extends the base contract with a handler that receives a CommodityInfoBean result.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.CommodityInfoBean;

import org.jetbrains.annotations.NotNull;

public interface CommodityInfoCallback extends BaseCallback {

    void commodityInfoSuccess(@NotNull CommodityInfoBean data);
}
