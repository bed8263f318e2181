/*
 * Listens to Custom Tabs navigation events for one SafeBrowsingTabs owner and logs each one. When
 * the tab is hidden, it removes the owner from SafeBrowsingRegistry by name and tells the owner's
 * sink that safe browsing has finished.
 */
package com.dralanix.uniwebview;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Receives navigation events from the Custom Tabs session.
 * Cleans up safe-browsing state when the tab is hidden.
 */
public final class CustomTabsNavigationCallback extends CustomTabsCallback {
  /** Owning safe-browsing tabs manager instance. */
  public final SafeBrowsingTabs owner;

  /** @param owner Safe-browsing manager that owns this callback. */
  public CustomTabsNavigationCallback(SafeBrowsingTabs owner) {
    super();
    this.owner = owner;
  }

  public final void onNavigationEvent(int type, Bundle extras) {
    Logger logger = Logger.instance;
    logger.log(LogLevel.INFO, "onNavigationEvent: " + type);
    // 6 is CustomTabsCallback.TAB_HIDDEN
    if (type == 6) {
      String name = owner.name;
      logger.log(LogLevel.DEBUG, "Removing safe browsing from manager: " + name);
      // Removal happens before the dispatch, so a listener that reacts to SafeBrowsingFinished no
      // longer finds this name in browsers.
      SafeBrowsingRegistry.instance.browsers.remove(name);
      // The data is an empty string, and the owner's name as target is the only information the
      // event carries.
      owner.sink.dispatch(owner.name, WebViewEvent.SafeBrowsingFinished, "");
    }
  }
}
