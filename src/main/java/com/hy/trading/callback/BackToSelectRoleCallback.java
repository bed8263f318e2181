/*
 * Callback that reports a chosen game role by its id.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;

public interface BackToSelectRoleCallback {

    void selectGameRole(@NotNull String gameRoleId);
}
