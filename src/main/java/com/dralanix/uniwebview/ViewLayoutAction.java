/*
 * Captures a position, a size, a duration, a delay and an identifier, then passes all seven unchanged to
 * applyLayout on the controller the action is invoked with.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Calls [UniWebViewController#applyLayout] with the stored values and returns its result.
 */
public final class ViewLayoutAction extends Lambda implements Function1 {
  /** Left position. */
  public final int left;

  /** Top position. */
  public final int top;

  /** Width. */
  public final int width;

  /** Height. */
  public final int height;

  /** Seconds the move takes. */
  public final float duration;

  /** Seconds before the move starts. */
  public final float delay;

  /** Identifier sent back with AnimateToFinished. */
  public final String identifier;

  public ViewLayoutAction(int left, int top, int width, int height, float duration, float delay, String identifier) {
    super(1);
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    this.duration = duration;
    this.delay = delay;
    this.identifier = identifier;
  }

  /**
   * Unlike the other actions, invoke returns applyLayout's result instead of Unit, so callers
   * receive whatever that method produces.
   */
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController)object;
    Intrinsics.checkNotNullParameter(it, "it");
    // The argument order has to match applyLayout exactly: swapping left with top, or width with
    // height, still compiles because the types match.
    return it.applyLayout(
        this.left,
        this.top,
        this.width,
        this.height,
        this.duration,
        this.delay,
        this.identifier
    );
  }
}
