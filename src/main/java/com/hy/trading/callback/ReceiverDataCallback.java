/*
 * Standalone handler for one non-null received data string; it does not extend BaseCallback.
 */
package com.hy.trading.callback;

import org.jetbrains.annotations.NotNull;

public interface ReceiverDataCallback {

    void onHandleReceiverData(@NotNull String receiverData);
}
