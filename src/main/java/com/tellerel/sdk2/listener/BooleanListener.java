/*
 * Callback that receives a single pass or fail result.
 */
package com.tellerel.sdk2.listener;

public interface BooleanListener {
    void result(boolean ok);
}
