/*
 * Callback that receives success, or error with a message.
 */
package com.tellerel.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String message);
}
