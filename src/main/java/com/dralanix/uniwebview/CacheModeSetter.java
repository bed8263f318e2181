/*
 * Translates a caller-side cache mode number into an Android WebSettings cache mode and sets it on
 * the controller's web view settings.
 */
package com.dralanix.uniwebview;

import android.webkit.WebSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Sets the WebView cache mode for the current web view. */
public final class CacheModeSetter extends Lambda implements Function1 {
  /** Requested cache mode identifier. */
  public final int mode;

  /**
   * Creates a cache mode setter.
   *
   * @param mode Requested cache mode identifier.
   */
  public CacheModeSetter(int mode) {
    super(1);
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    WebSettings settings = it.webView.getSettings();
    // Map the requested mode to a WebSettings cache mode.
    int cacheMode;
    // In WebSettings terms, 1 selects LOAD_NO_CACHE (2), 2 selects LOAD_CACHE_ELSE_NETWORK (1) and
    // 3 selects LOAD_CACHE_ONLY (3). Any other input, such as 0 or 7, falls back to LOAD_DEFAULT
    // (-1) and never throws.
    switch (mode) {
      case 1:
        cacheMode = WebSettings.LOAD_NO_CACHE;
        break;
      case 2:
        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        break;
      case 3:
        cacheMode = WebSettings.LOAD_CACHE_ONLY;
        break;
      default:
        cacheMode = WebSettings.LOAD_DEFAULT;
    }

    settings.setCacheMode(cacheMode);
    return Unit.INSTANCE;
  }
}
