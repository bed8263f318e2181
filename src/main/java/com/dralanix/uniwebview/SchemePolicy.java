package com.dralanix.uniwebview;

import java.util.HashSet;
import java.util.Set;

/** URL schemes that the page may not open: a link with one of them is sent to Unity as MessageReceived. */
public final class SchemePolicy {
  public final Set<String> schemes = new HashSet<>();
}
