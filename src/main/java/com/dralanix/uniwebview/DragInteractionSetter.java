/*
 * Forwards the captured boolean to setDragInteractionEnabled on the web view of the controller the
 * action is invoked with.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Enables or disables drag interaction on the web view. */
public final class DragInteractionSetter extends Lambda implements Function1 {
  /** Whether drag interaction should be enabled. */
  public final boolean enabled;

  /**
   * Creates a drag interaction setter.
   *
   * @param enabled Whether drag interaction should be enabled.
   */
  public DragInteractionSetter(boolean enabled) {
    // Arity 1 tells the Lambda base that invoke takes one argument, which is the controller.
    super(1);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController)object;
    Intrinsics.checkNotNullParameter(it, "it");
    // Each run applies the same captured value again; the action keeps no record of earlier state.
    it.webView.setDragInteractionEnabled(this.enabled);
    return Unit.INSTANCE;
  }
}
