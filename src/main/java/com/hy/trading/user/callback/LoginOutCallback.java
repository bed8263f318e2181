/*
 * Adds a boolean logout-success handler to the base contract; DefaultImpls supplies a static no-op
 * version of it.
 */
package com.hy.trading.user.callback;

import com.hy.trading.callback.BaseCallback;

import org.jetbrains.annotations.NotNull;

public interface LoginOutCallback extends BaseCallback {

    void loginOutSuccess(boolean isSuccess);

    final class DefaultImpls {
        public static void loginOutSuccess(@NotNull LoginOutCallback callback, boolean isSuccess) {}
    }
}
