/*
 * When invoked with a UniWebViewController, stores the captured boolean in the enabled field of
 * that controller's web view downloader.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Updates whether downloads are enabled on the web view's downloader. */
public final class DownloaderEnabledSetter extends Lambda implements Function1 {
  /** Target enabled flag value. */
  public final boolean enabled;

  /** @param enabled New enabled state for the downloader. */
  public DownloaderEnabledSetter(boolean enabled) {
    super(1);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    // The downloader is looked up from the controller at invoke time, and nothing about it is
    // captured at construction.
    it.webView.getDownloader().enabled = this.enabled;
    return Unit.INSTANCE;
  }
}
