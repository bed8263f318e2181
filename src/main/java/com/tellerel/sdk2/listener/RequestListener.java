/*
 * Generic request callback: the parsed result, or an error message.
 */
package com.tellerel.sdk2.listener;

public interface RequestListener<T> {
    void onSuccess(T data);

    void error(String message);
}
