/*
 * Result of the SDK's init and app-parameter requests: an error gives an optional code and message, and success gives the
 * response JSON.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitCallback {

    void onError(@Nullable Integer code, @Nullable String message);

    void onSuccess(@NotNull String data);
}
