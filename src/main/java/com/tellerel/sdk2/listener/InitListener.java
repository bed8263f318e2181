/*
 * KyzhLib.init calls error when the package check or the config fetch fails.
 */
package com.tellerel.sdk2.listener;

public interface InitListener {
    void success();

    void error();
}
