/*
 * Captures a boolean and forwards it to setCalloutEnabled on the web view of whichever controller
 * the action is invoked with.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Toggles callout handling on the web view. */
public final class CalloutSetter extends Lambda implements Function1 {
  /** Whether callouts should be enabled. */
  public final boolean enabled;

  /**
   * Creates a callout setter.
   *
   * @param enabled Whether callouts should be enabled.
   */
  public CalloutSetter(boolean enabled) {
    super(1);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    // A null controller fails this check before the web view is touched.
    Intrinsics.checkNotNullParameter(it, "it");
    it.webView.setCalloutEnabled(this.enabled);
    return Unit.INSTANCE;
  }
}
