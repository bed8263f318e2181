/*
 * Notice callback: success, or error with a message.
 */
package com.tellerel.sdk2.listener;

public interface NoticeListener {
    void success();

    void error(String message);
}
