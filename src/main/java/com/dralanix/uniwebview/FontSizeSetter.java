/*
 * Captures a font size and, when invoked with a controller, passes it to setDefaultFontSize on
 * that controller's web view.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Sets the default font size for the web view. */
public final class FontSizeSetter extends Lambda implements Function1 {
  /** Default font size. */
  public final int size;

  /**
   * Creates a font size setter.
   *
   * @param size Default font size.
   */
  public FontSizeSetter(int size) {
    super(1);
    this.size = size;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController)object;
    Intrinsics.checkNotNullParameter(it, "it");
    // The size is not range-checked here, so zero or negative values are passed through unchanged.
    it.webView.setDefaultFontSize(this.size);
    return Unit.INSTANCE;
  }
}
