/*
 * Callback that receives one game server value as a non-null string.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;

public interface BackToSelectServerCallback {

    void selectGameServer(@NotNull String gameServer);
}
