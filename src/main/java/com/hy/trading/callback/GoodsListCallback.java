/*
 * Extends the base contract with a handler that receives a GoodsListBean result.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.GoodsListBean;

import org.jetbrains.annotations.NotNull;

public interface GoodsListCallback extends BaseCallback {

    void goodsListSuccess(@NotNull GoodsListBean data);
}
