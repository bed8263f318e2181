/*
 * Common result contract: an error gives an optional code and message, and success gives a data
 * string.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseCallback {

    void onError(@Nullable Integer code, @Nullable String message);

    void onSuccess(@NotNull String data);
}
