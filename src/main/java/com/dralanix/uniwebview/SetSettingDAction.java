/*
 * Captures a boolean at construction and writes it into the static UniWebViewSettings.settingD
 * only when invoke runs, so the setting changes when the action is run, not when it is built.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Action that updates the `UniWebViewSettings.settingD` flag. */
public final class SetSettingDAction extends Lambda implements Function0 {
  /** Target value to store in settingD. */
  public final boolean enabled;

  /**
   * Creates an action that sets `settingD` to `enabled`.
   *
   * @param enabled New settingD value.
   */
  public SetSettingDAction(boolean enabled) {
    // Arity 0 tells the Lambda base that invoke takes no arguments, which matches Function0.
    super(0);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    // settingD is static, so this write is seen by every reader of UniWebViewSettings.
    UniWebViewSettings.settingD = this.enabled;
    return Unit.INSTANCE;
  }
}
