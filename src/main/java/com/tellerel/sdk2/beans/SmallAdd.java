/*
 * A reply with only a code and message; KyzhLib's heartbeat ignores both the success and the
 * error.
 */
package com.tellerel.sdk2.beans;

public class SmallAdd extends Base {
}
