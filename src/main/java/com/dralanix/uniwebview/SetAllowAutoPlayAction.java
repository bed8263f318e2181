/*
 * Captures a boolean at construction and writes it into the static UniWebViewSettings.allowAutoPlay
 * only when invoke runs, so the setting changes when the action is run, not when it is built.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Action that updates the `UniWebViewSettings.allowAutoPlay` flag. */
public final class SetAllowAutoPlayAction extends Lambda implements Function0 {
  /** Target value to store in allowAutoPlay. */
  public final boolean enabled;

  /**
   * Creates an action that sets `allowAutoPlay` to `enabled`.
   *
   * @param enabled New allowAutoPlay value.
   */
  public SetAllowAutoPlayAction(boolean enabled) {
    // Arity 0 tells the Lambda base that invoke takes no arguments, which matches Function0.
    super(0);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    // allowAutoPlay is static, so this write is seen by every reader of UniWebViewSettings.
    UniWebViewSettings.allowAutoPlay = this.enabled;
    return Unit.INSTANCE;
  }
}
