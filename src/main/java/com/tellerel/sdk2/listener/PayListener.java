/*
 * Pay callback; KyzhLib keeps the one passed to its latest startPayWeb call.
 */
package com.tellerel.sdk2.listener;

public interface PayListener {
    void success(String message);

    void error(String message);
}
