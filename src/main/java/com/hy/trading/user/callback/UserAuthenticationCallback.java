/*
 * Adds a boolean authentication-success handler to the base contract; DefaultImpls supplies a
 * static no-op version of it.
 */
package com.hy.trading.user.callback;

import com.hy.trading.callback.BaseCallback;

import org.jetbrains.annotations.NotNull;

public interface UserAuthenticationCallback extends BaseCallback {

    void authenticationSuccess(boolean isSuccess);

    final class DefaultImpls {
        public static void authenticationSuccess(@NotNull UserAuthenticationCallback callback, boolean isSuccess) {}
    }
}
