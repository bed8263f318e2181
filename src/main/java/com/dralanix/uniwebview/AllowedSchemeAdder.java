/*
 * When invoked with a controller, adds the captured scheme to the SchemePolicy held in the
 * securityPolicy of that controller's web view.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Adds a scheme to the allowed scheme list. */
public final class AllowedSchemeAdder extends Lambda implements Function1 {
  /** Scheme to allow. */
  public final String scheme;

  /** @param scheme Scheme to add to the allow list. */
  public AllowedSchemeAdder(String scheme) {
    super(1);
    this.scheme = scheme;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    UniWebViewCore core = it.webView;
    core.getClass();
    Intrinsics.checkNotNullParameter(scheme, "scheme");
    // The schemes collection is reached in two steps, core to securityPolicy to schemePolicy, and
    // each step is null-checked before it is used.
    SchemePolicy schemePolicy = core.securityPolicy.schemePolicy;
    schemePolicy.getClass();
    Intrinsics.checkNotNullParameter(scheme, "scheme");
    // The scheme is added exactly as given, with no lowercasing or duplicate check in this code.
    schemePolicy.schemes.add(scheme);
    return Unit.INSTANCE;
  }
}
