/*
 * On success this passes a BooleanCallback to the handler instead of a data value.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;

public interface PayCancelCallback extends BaseCallback{

    void paySuccess(@NotNull BooleanCallback callback);
}
