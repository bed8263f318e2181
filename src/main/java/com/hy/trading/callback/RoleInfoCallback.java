/*
 * Extends the base contract with a handler that receives a RoleInfoDataBean result.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.RoleInfoDataBean;

import org.jetbrains.annotations.NotNull;

public interface RoleInfoCallback extends BaseCallback {

    void roleInfoSuccess(@NotNull RoleInfoDataBean data);
}
