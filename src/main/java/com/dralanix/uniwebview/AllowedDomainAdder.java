/*
 * When invoked with a controller, adds the captured domain to domainPolicy.allowedDomains on that
 * controller's web view.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Adds a domain to the allowed domain list. */
public final class AllowedDomainAdder extends Lambda implements Function1 {
  /** Domain name to allow. */
  public final String domain;

  /** @param domain Domain to add to the allow list. */
  public AllowedDomainAdder(String domain) {
    super(1);
    this.domain = domain;
  }

  @Override
  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController) object;
    Intrinsics.checkNotNullParameter(it, "it");
    UniWebViewCore core = it.webView;
    core.getClass();
    // The domain is null-checked only here, so a null passed to the constructor shows up when the
    // action is invoked, not when it is built.
    Intrinsics.checkNotNullParameter(domain, "domain");
    // The string is added as given, with no trimming, lowercasing or duplicate check in this code.
    core.domainPolicy.allowedDomains.add(domain);
    return Unit.INSTANCE;
  }
}
