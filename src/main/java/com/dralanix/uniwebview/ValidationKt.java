/*
 * Runs null checks on a ValidationTarget and two strings and throws on the first one that is null.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-checks the target and both values, each against its given parameter name.
 */
public abstract class ValidationKt {
  public static void requireValid(ValidationTarget target, String firstKey, String firstValue, String secondKey, String secondValue) {
    // Calling getClass on a null target throws NullPointerException, so the target check happens
    // before the string checks.
    target.getClass();
    // firstKey is the value that is checked, and firstValue only supplies the name reported on
    // failure.
    Intrinsics.checkNotNullParameter(firstKey, firstValue);
    Intrinsics.checkNotNullParameter(secondKey, secondValue);
  }
}
