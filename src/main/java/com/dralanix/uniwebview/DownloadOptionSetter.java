/*
 * Looks up a Downloader by name in the shared TaskRegistry and, when one is found, copies the
 * captured boolean into its shouldSendEvent field.
 */
package com.dralanix.uniwebview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Updates a flag on the registered downloader with the given name. */
public final class DownloadOptionSetter extends Lambda implements Function0 {
  /** Name used to look up the downloader. */
  public final String name;

  /** Whether download events should be sent. */
  public final boolean enabled;

  /**
   * Creates a download option setter.
   *
   * @param name Name used to look up the downloader.
   * @param enabled Whether download events should be sent.
   */
  public DownloadOptionSetter(String name, boolean enabled) {
    super(0);
    this.name = name;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    TaskRegistry registry = TaskRegistry.instance;
    registry.getClass();
    Intrinsics.checkNotNullParameter(name, "name");
    // The registry is read only when invoke runs, so a Downloader registered after this action was
    // built is still found. A name with no entry makes the action do nothing.
    Downloader task = (Downloader)registry.tasks.get(name);
    if (task != null) {
      // Only the flag changes, and the registry entry stays where it is.
      task.shouldSendEvent = this.enabled;
    }

    return Unit.INSTANCE;
  }
}
