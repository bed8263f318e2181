/*
 * Captures a boolean at construction and writes it into the static UniWebViewSettings.webContentsDebuggingEnabled
 * only when invoke runs, so the setting changes when the action is run, not when it is built.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Action that updates the `UniWebViewSettings.webContentsDebuggingEnabled` flag. */
public final class SetWebContentsDebuggingAction extends Lambda implements Function0 {
  /** Target value to store in webContentsDebuggingEnabled. */
  public final boolean enabled;

  /**
   * Creates an action that sets `webContentsDebuggingEnabled` to `enabled`.
   *
   * @param enabled New webContentsDebuggingEnabled value.
   */
  public SetWebContentsDebuggingAction(boolean enabled) {
    // Arity 0 tells the Lambda base that invoke takes no arguments, which matches Function0.
    super(0);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    // webContentsDebuggingEnabled is static, so this write is seen by every reader of UniWebViewSettings.
    UniWebViewSettings.webContentsDebuggingEnabled = this.enabled;
    return Unit.INSTANCE;
  }
}
