/*
 * Runs null checks on a ValidationTarget and two strings and throws on the first one that is null.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-checks the target and both values, each against its given parameter name.
 */
public abstract class ValidationKt {
  public static void requireValid(ValidationTarget target, String firstValue, String firstName, String secondValue, String secondName) {
    // Calling getClass on a null target throws NullPointerException, so the target check happens
    // before the string checks.
    target.getClass();
    Intrinsics.checkNotNullParameter(firstValue, firstName);
    Intrinsics.checkNotNullParameter(secondValue, secondName);
  }
}
