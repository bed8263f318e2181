/*
 * Captures a script and a callback identifier and, when invoked with a controller, hands both to
 * that controller's web view for evaluation.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Evaluates a script in the web view. */
public final class ScriptInvokeAction extends Lambda implements Function1 {
  /** Script source to evaluate. */
  public final String script;

  /** Callback identifier for the script result. */
  public final String callbackId;

  /**
   * Creates an action to execute a script.
   *
   * @param script Script source to evaluate.
   * @param callbackId Callback identifier for the result.
   */
  public ScriptInvokeAction(String script, String callbackId) {
    super(1);
    this.script = script;
    this.callbackId = callbackId;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController)object;
    Intrinsics.checkNotNullParameter(it, "it");
    // The action itself always yields Unit, never the script's result, so callbackId is the only
    // link to the outcome.
    it.webView.evaluateScript(this.script, this.callbackId);
    return Unit.INSTANCE;
  }
}
