/*
 * A reply with only the code and message it takes from Base.
 */
package com.tellerel.sdk2.beans;

public class PayJuBean extends Base {
}
