package com.dralanix.uniwebview;

import java.util.HashMap;

/** Registry of [SafeBrowsingTabs] by name, filled by the plugin's entry. */
public final class SafeBrowsingRegistry {
  public static final SafeBrowsingRegistry instance = new SafeBrowsingRegistry();

  public final HashMap browsers = new HashMap();
}
