/*
 * When invoked with a UniWebViewController, writes the captured boolean into that controller's
 * navigatorEnabled field. Only the controller passed in is changed.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Action that updates the `navigatorEnabled` flag on a controller. */
public final class SetNavigatorFlagAction extends Lambda implements Function1 {
  /** Target value to store in `navigatorEnabled`. */
  public final boolean enabled;

  /**
   * Creates an action that sets `navigatorEnabled` to `enabled`.
   *
   * @param enabled New navigatorEnabled value.
   */
  public SetNavigatorFlagAction(boolean enabled) {
    super(1);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object object) {
    // The cast throws ClassCastException for an argument of any other type, and a null argument
    // fails the check on the next line.
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    it.navigatorEnabled = this.enabled;
    return Unit.INSTANCE;
  }
}
