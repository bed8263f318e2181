/*
 * Receives the Custom Tabs service binding for a SafeBrowsingTabs owner and, once bound, opens the
 * owner's URL in a Custom Tab. It shares state with the owner: it writes client and session, and
 * it reads launchPending, toolbarColor, context and url.
 */
package com.dralanix.uniwebview;

import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles Custom Tabs service connections for the safe-browsing tabs manager.
 * Manages session creation and launches a Custom Tab when connected.
 */
public final class CustomTabsConnection extends CustomTabsServiceConnection {
  /** Owning safe-browsing tabs manager instance. */
  public final SafeBrowsingTabs owner;

  /** @param owner Manager that owns this connection callback. */
  public CustomTabsConnection(SafeBrowsingTabs owner) {
    super();
    this.owner = owner;
  }

  public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(client, "client");
    owner.client = client;
    // The tab is launched only when the owner has marked a launch as pending; otherwise the
    // connection just records the client.
    if (owner.launchPending) {
      if (owner.client == null) {
        owner.launchPending = true;
      } else {
        // The session is created once and reused after that. Its CustomTabsNavigationCallback is
        // what later removes the owner from the registry when the tab is hidden.
        if (owner.session == null) {
          owner.session = owner.client.newSession(new CustomTabsNavigationCallback(owner));
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(owner.session);
        Number color = owner.toolbarColor;
        // With no stored color, the builder keeps its default toolbar color.
        if (color != null) {
          builder.setToolbarColor(color.intValue());
        }
        builder.build().launchUrl(owner.context, Uri.parse(owner.url));
      }
    }
  }

  public final void onServiceDisconnected(ComponentName name) {
    // Clearing client on disconnect means the next connect callback has to supply a new one.
    owner.client = null;
  }
}
