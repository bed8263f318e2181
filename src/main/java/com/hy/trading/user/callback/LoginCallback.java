/*
 * Adds a login result handler to the base error and string-success pair; the LoginDataBean it
 * receives may be null.
 */
package com.hy.trading.user.callback;

import com.hy.trading.callback.BaseCallback;
import com.hy.trading.user.bean.LoginDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginCallback extends BaseCallback {

    void loginSuccess(@Nullable LoginDataBean data);

    /**
     * Holds a static loginSuccess that ignores both of its arguments.
     */
    final class DefaultImpls {
        public static void loginSuccess(@NotNull LoginCallback callback, @Nullable LoginDataBean data) {}
    }
}
