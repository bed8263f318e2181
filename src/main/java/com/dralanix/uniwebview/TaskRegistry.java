package com.dralanix.uniwebview;

import java.util.HashMap;

/** Registry of [Downloader] instances by name. */
public final class TaskRegistry {
  /** Singleton registry instance. */
  public static final TaskRegistry instance = new TaskRegistry();

  /** Map of names to their [Downloader] instances. */
  public final HashMap tasks = new HashMap();
}
