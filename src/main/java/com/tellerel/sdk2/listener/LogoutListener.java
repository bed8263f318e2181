/*
 * KyzhLib.logOut calls success once the session data is cleared.
 */
package com.tellerel.sdk2.listener;

public interface LogoutListener {
    void success();

    void error(String message);
}
