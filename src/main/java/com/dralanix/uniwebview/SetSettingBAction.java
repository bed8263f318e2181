/*
 * Captures a boolean at construction and writes it into the static UniWebViewSettings.settingB
 * only when invoke runs, so the setting changes when the action is run, not when it is built.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Action that updates the `UniWebViewSettings.settingB` flag. */
public final class SetSettingBAction extends Lambda implements Function0 {
  /** Target value to store in settingB. */
  public final boolean enabled;

  /**
   * Creates an action that sets `settingB` to `enabled`.
   *
   * @param enabled New settingB value.
   */
  public SetSettingBAction(boolean enabled) {
    // Arity 0 tells the Lambda base that invoke takes no arguments, which matches Function0.
    super(0);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    // settingB is static, so this write is seen by every reader of UniWebViewSettings.
    UniWebViewSettings.settingB = this.enabled;
    return Unit.INSTANCE;
  }
}
