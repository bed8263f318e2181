/*
 * When invoked with a controller, adds the captured domain to securityPolicy.exemptDomains on that
 * controller's web view.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Adds a domain to the exempt domain list. */
public final class ExemptDomainAdder extends Lambda implements Function1 {
  /** Domain name to exempt. */
  public final String domain;

  /** @param domain Domain to add to the exemption list. */
  public ExemptDomainAdder(String domain) {
    super(1);
    this.domain = domain;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    UniWebViewCore core = it.webView;
    core.getClass();
    // The domain is null-checked only at invoke time, so a null passed to the constructor surfaces
    // only when the action runs.
    Intrinsics.checkNotNullParameter(domain, "domain");
    // The string is added exactly as given, with no trimming, lowercasing or duplicate check here.
    core.securityPolicy.exemptDomains.add(domain);
    return Unit.INSTANCE;
  }
}
