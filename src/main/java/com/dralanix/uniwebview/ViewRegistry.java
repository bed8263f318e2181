package com.dralanix.uniwebview;

import java.util.HashMap;

/**
 * Singleton registry backed by a map.
 */
public final class ViewRegistry {
  /** Singleton registry instance. */
  public static final ViewRegistry instance = new ViewRegistry();

  /** Map of registered entries. */
  public final HashMap managers = new HashMap();
}
