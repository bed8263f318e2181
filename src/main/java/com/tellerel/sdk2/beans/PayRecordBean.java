/*
 * A reply with nothing beyond the code and message it takes from Base.
 */
package com.tellerel.sdk2.beans;

public class PayRecordBean extends Base {
}
