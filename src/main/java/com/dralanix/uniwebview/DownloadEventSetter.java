/*
 * Forwards a captured boolean to setSendDownloadEventForContextMenu on the web view of the
 * controller the action is invoked with.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Enables or disables context menu download events on the web view. */
public final class DownloadEventSetter extends Lambda implements Function1 {
  /** Whether context menu download events should be enabled. */
  public final boolean enabled;

  /**
   * Creates a setter for download events from the context menu.
   *
   * @param enabled Whether context menu download events should be enabled.
   */
  public DownloadEventSetter(boolean enabled) {
    super(1);
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object object) {
    // The cast expects a UniWebViewController; any other argument throws ClassCastException before
    // the setting changes.
    UniWebViewController it = (UniWebViewController)object;
    Intrinsics.checkNotNullParameter(it, "it");
    it.webView.setSendDownloadEventForContextMenu(this.enabled);
    return Unit.INSTANCE;
  }
}
