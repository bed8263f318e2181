package com.dralanix.uniwebview;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

/** A URL shown in the browser's Custom Tab, named for Unity; its connection opens it once the browser is bound. */
public final class SafeBrowsingTabs {
  public CustomTabsClient client;
  public CustomTabsSession session;
  public boolean launchPending;
  public Number toolbarColor;
  public final Context context;
  public final String url;
  public final String name;
  public final MessageSink sink;

  public SafeBrowsingTabs(Context context, String url, String name, MessageSink sink) {
    this.context = context;
    this.url = url;
    this.name = name;
    this.sink = sink;
  }

  public void show() {
    launchPending = true;
    String browser = CustomTabsClient.getPackageName(context, null);
    if (!CustomTabsClient.bindCustomTabsService(context, browser, new CustomTabsConnection(this))) {
      Logger.instance.log(LogLevel.INFO, "No browser with Custom Tabs to show " + url);
    }
  }
}
