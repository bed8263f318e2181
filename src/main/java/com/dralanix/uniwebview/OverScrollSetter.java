/*
 * Turns the captured boolean into an Android overscroll mode and applies it to the controller's
 * web view: true always shows overscroll effects and false never does.
 */
package com.dralanix.uniwebview;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Toggles Android overscroll behavior for the web view. */
public final class OverScrollSetter extends Lambda implements Function1 {
  /** Whether overscroll should be enabled. */
  public final boolean enabled;

  /**
   * Creates an overscroll setter.
   *
   * @param enabled Whether overscroll should be enabled.
   */
  public OverScrollSetter(boolean enabled) {
    super(1);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    int mode;
    if (enabled) {
      mode = View.OVER_SCROLL_ALWAYS;
    } else {
      mode = View.OVER_SCROLL_NEVER;
    }
    // This action never produces mode 1, which shows overscroll only when the content can scroll.
    it.webView.setOverScrollMode(mode);
    return Unit.INSTANCE;
  }
}
