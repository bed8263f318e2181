/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.tellerel.sdk2;

public class PlaceholderStub {
}
