/*
 * Extends the base contract with a handler that receives a GoodsShelvesListBean result.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.GoodsShelvesListBean;

import org.jetbrains.annotations.NotNull;

public interface GoodsShelvesListCallback extends BaseCallback {

    void goodsShelvesListSuccess(@NotNull GoodsShelvesListBean data);
}
