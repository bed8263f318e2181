/*
 * Adds a boolean authentication-check result to the base error and string-success contract.
 */
package com.hy.trading.user.callback;

import com.hy.trading.callback.BaseCallback;

import org.jetbrains.annotations.NotNull;

public interface CheckAuthenticationCallback extends BaseCallback {

    void checkSuccess(boolean isAuthentication);

    /**
     * Static no-op body for checkSuccess that takes the callback as an explicit argument.
     */
    final class DefaultImpls {
        public static void checkSuccess(@NotNull CheckAuthenticationCallback callback, boolean isAuthentication) {}
    }
}
