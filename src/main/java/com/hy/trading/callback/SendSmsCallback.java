/*
 * Result of an SMS code request: an error gives an optional code and message, and success gives the response JSON.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SendSmsCallback {

    void onError(@Nullable Integer code, @Nullable String message);

    void onSuccess(@NotNull String data);
}
