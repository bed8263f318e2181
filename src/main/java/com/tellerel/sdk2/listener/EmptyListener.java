/*
 * Callback with no arguments, fired through notice.
 */
package com.tellerel.sdk2.listener;

public interface EmptyListener {
    void notice();
}
