/*
 * Static entry points that connect Unity's calls to web view controllers and Custom Tab browsers,
 * both kept in registries keyed by name. Each call hands its work to runOnUiThread of
 * UnityPlayer.currentActivity and returns nothing to Unity. A call for a web view must run after
 * init for that name, or it finds no controller and only logs. Per-view actions go through
 * run(name, action), which looks the controller up only when the task runs. Global settings and
 * downloads go through run(action), which does no lookup.
 */
package com.dralanix.uniwebview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The plugin's entry: Unity calls these static methods by this class's name. Each web view is named by Unity;
 * its events go back to the game object of that name. Every call runs on the activity's UI thread.
 */
public final class UniWebViewInterface {
  /**
   * One sink is shared by every web view and browser created here.
   */
  private static final MessageSink sink = UnityMessageSink.instance;

  private static void onUiThread(Runnable task) {
    // runOnUiThread runs the task at once when the caller is already on the UI thread; otherwise
    // it queues the task.
    UnityPlayer.currentActivity.runOnUiThread(task);
  }

  /** Runs the action on the controller of the named web view. */
  private static void run(String name, Function1 action) {
    onUiThread(() -> {
      // The lookup happens inside the UI-thread task, so a controller registered by an earlier
      // init task is found.
      UniWebViewController controller = (UniWebViewController) ViewRegistry.instance.managers.get(name);
      // An unknown name is logged at INFO level and the action is dropped; Unity gets no error.
      if (controller == null) {
        Logger.instance.log(LogLevel.INFO, "No web view named " + name);
        return;
      }
      action.invoke(controller);
    });
  }

  private static void run(Function0 action) {
    // Runs with no name lookup, and the action's return value is discarded.
    onUiThread(action::invoke);
  }

  public static void init(String name, int x, int y, int width, int height) {
    // The activity is read on the calling thread before the task is posted, so the controller
    // belongs to the activity that was current at call time.
    Activity activity = UnityPlayer.currentActivity;
    onUiThread(() -> {
      UniWebViewController controller = new UniWebViewController(activity, name, sink);
      controller.setFrame(x, y, width, height);
      // put replaces any earlier controller registered under the same name.
      ViewRegistry.instance.managers.put(name, controller);
    });
  }

  public static void load(String name, String url) {
    run(name, (Function1<UniWebViewController, Unit>) c -> {
      c.webView.loadUrl(url);
      return Unit.INSTANCE;
    });
  }

  public static void show(String name) {
    // Controllers start INVISIBLE, so a web view stays hidden after init and load until show is
    // called.
    setVisibility(name, View.VISIBLE);
  }

  public static void hide(String name) {
    // INVISIBLE, unlike GONE, keeps the view's frame in the layout.
    setVisibility(name, View.INVISIBLE);
  }

  private static void setVisibility(String name, int visibility) {
    run(name, (Function1<UniWebViewController, Unit>) c -> {
      c.webView.setVisibility(visibility);
      return Unit.INSTANCE;
    });
  }

  public static void addAllowedDomain(String name, String domain) {
    run(name, new AllowedDomainAdder(domain));
  }

  public static void addAllowedScheme(String name, String scheme) {
    run(name, new AllowedSchemeAdder(scheme));
  }

  public static void addExemptDomain(String name, String domain) {
    run(name, new ExemptDomainAdder(domain));
  }

  public static void setBackgroundColor(String name, float r, float g, float b, float a) {
    run(name, new BackgroundColorSetter(r, g, b, a));
  }

  public static void setCacheMode(String name, int mode) {
    run(name, new CacheModeSetter(mode));
  }

  public static void setCalloutEnabled(String name, boolean enabled) {
    run(name, new CalloutSetter(enabled));
  }

  public static void setDownloadEventForContextMenu(String name, boolean enabled) {
    run(name, new DownloadEventSetter(enabled));
  }

  public static void setDownloaderEnabled(String name, boolean enabled) {
    run(name, new DownloaderEnabledSetter(enabled));
  }

  /** Whether the named download, while it runs, sends its finished event. */
  public static void setDownloadOption(String downloadName, boolean sendEvent) {
    run(new DownloadOptionSetter(downloadName, sendEvent));
  }

  /** Starts a download; its events go to the game object named as the file. */
  public static void startDownload(String url, String fileName, String mimeType) {
    run(new DownloadLauncher(url, fileName, mimeType));
  }

  public static void setDragInteractionEnabled(String name, boolean enabled) {
    run(name, new DragInteractionSetter(enabled));
  }

  public static void setDefaultFontSize(String name, int size) {
    run(name, new FontSizeSetter(size));
  }

  public static void setOverScrollEnabled(String name, boolean enabled) {
    run(name, new OverScrollSetter(enabled));
  }

  public static void evaluateScript(String name, String script, String callbackId) {
    run(name, new ScriptInvokeAction(script, callbackId));
  }

  public static void setNavigatorEnabled(String name, boolean enabled) {
    run(name, new SetNavigatorFlagAction(enabled));
  }

  public static void setSettingB(boolean enabled) {
    // UniWebViewCore reads this flag only in its constructor, so the new value reaches only web
    // views created after the action runs.
    run(new SetWebContentsDebuggingAction(enabled));
  }

  public static void setSettingD(boolean enabled) {
    // As with setSettingB, only web views created after this action runs read the new value.
    run(new SetAllowAutoPlayAction(enabled));
  }

  /** Moves the named web view to a frame over duration seconds after delay seconds; see applyLayout. */
  public static void animateTo(String name, int x, int y, int width, int height, float duration, float delay,
      String identifier) {
    run(name, new ViewLayoutAction(x, y, width, height, duration, delay, identifier));
  }

  public static void safeBrowsingInit(String name, String url) {
    Activity activity = UnityPlayer.currentActivity;
    // put replaces any earlier SafeBrowsingTabs under this name; the activity is read before
    // posting, as in init.
    onUiThread(() -> SafeBrowsingRegistry.instance.browsers.put(name, new SafeBrowsingTabs(activity, url, name, sink)));
  }

  public static void safeBrowsingSetToolbarColor(String name, float r, float g, float b) {
    // Each component is expected in 0..1 and is truncated after scaling: (1, 0.5, 0) gives
    // rgb(255, 127, 0), since 127.5 becomes 127. The color is only stored here.
    onBrowser(name, tabs -> tabs.toolbarColor = Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)));
  }

  public static void safeBrowsingShow(String name) {
    onBrowser(name, SafeBrowsingTabs::show);
  }

  private static void onBrowser(String name, Consumer<SafeBrowsingTabs> action) {
    onUiThread(() -> {
      SafeBrowsingTabs tabs = (SafeBrowsingTabs) SafeBrowsingRegistry.instance.browsers.get(name);
      // An unknown name is only logged, and the action does not run.
      if (tabs == null) Logger.instance.log(LogLevel.INFO, "No safe browsing named " + name);
      else action.accept(tabs);
    });
  }
}
