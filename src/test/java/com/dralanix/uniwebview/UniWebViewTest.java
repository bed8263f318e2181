/*
 * Tests the UniWebView plugin through its static UniWebViewInterface calls. UnityPlayer.receiver
 * collects every message sent to Unity into toUnity, in name|event|payload form. setUp builds an
 * activity, makes it Unity's current activity and empties the static view and download registries,
 * which would otherwise carry web views and tasks from one test to the next. Much of the work runs
 * on the main looper, so tests idle it before asserting; waitFor and drainDownloads also sleep so
 * that downloads can finish.
 */
package com.dralanix.uniwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.widget.EditText;

import com.dralanix.uniwebview.host.BrowserStandIn;
import com.dralanix.uniwebview.host.FileServer;
import com.dralanix.uniwebview.host.WebEngineStandIn;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UniWebViewTest {
  /**
   * The copy-on-write list can take new messages while waitFor streams over it.
   */
  private final List<String> toUnity = new CopyOnWriteArrayList<>();
  private Activity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
    UnityPlayer.receiver = toUnity::add;
    ViewRegistry.instance.managers.clear();
    TaskRegistry.instance.tasks.clear();
  }

  private UniWebViewCore create(String name) {
    // The arguments are x 10, y 20, width 300 and height 200; the first test reads width 300 and
    // top margin 20 back from the layout params.
    UniWebViewInterface.init(name, 10, 20, 300, 200);
    return ((UniWebViewController) ViewRegistry.instance.managers.get(name)).webView;
  }

  private boolean waitFor(String prefix) throws InterruptedException {
    // At most 300 passes, 10 ms apart, about three seconds in all; the looper is idled before each
    // check because events may be posted to the main thread.
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (toUnity.stream().anyMatch(m -> m.startsWith(prefix))) return true;
      Thread.sleep(10);
    }
    return false;
  }

  /** Lets the main thread run until every download has ended. */
  private void drainDownloads() throws InterruptedException {
    // Finished downloads remove their tasks, so the loop ends when the registry is empty or after
    // about three seconds.
    for (int i = 0; i < 300 && !TaskRegistry.instance.tasks.isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private File site() throws Exception {
    File site = Files.createTempDirectory("site").toFile();
    Files.writeString(new File(site, "a.txt").toPath(), "bytes of a");
    return site;
  }

  @Test
  public void u1_createdWebViewLoadsShowsAndTellsUnity() {
    UniWebViewCore web = create("web");
    // Makes the shadow report a successful load for each later loadUrl, which is what produces the
    // PageFinished event.
    shadowOf(web).performSuccessfulPageLoadClientCallbacks();
    UniWebViewInterface.load("web", "http://127.0.0.1:1/index.html");
    UniWebViewInterface.show("web");
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("http://127.0.0.1:1/index.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(web.isShown());
    ViewGroup.MarginLayoutParams frame = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
    assertEquals(300, frame.width);
    assertEquals(20, frame.topMargin);
    assertTrue(toUnity.contains("web|PageFinished|http://127.0.0.1:1/index.html"));
    UniWebViewInterface.hide("web");
    assertFalse(web.isShown());
  }

  @Test
  public void u2_actionsTakeEffectOnTheNamedWebView() {
    UniWebViewCore web = create("web");
    // The plugin's cache mode 2 is expected to become WebSettings.LOAD_CACHE_ELSE_NETWORK.
    UniWebViewInterface.setCacheMode("web", 2);
    // The colour parts are red, green, blue and alpha as floats from 0 to 1, so 0,0,1,1 is opaque
    // blue. It is expected on the web view and on the static backgroundView.
    UniWebViewInterface.setBackgroundColor("web", 0f, 0f, 1f, 1f);
    UniWebViewInterface.animateTo("web", 0, 0, 100, 50, 0.2f, 0f, "moved");
    // Idling for 400 ms runs past the 0.2 s animation with no delay, so its end sends
    // AnimateToFinished with the identifier "moved".
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    UniWebViewInterface.evaluateScript("web", "[1, 2, 3].map(function (x) { return x * x; })", "squares");
    // The script's result comes back as the JSON string [1,4,9] inside an EvalJavaScriptFinished
    // message.
    WebEngineStandIn.runScript(web);

    assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
    assertEquals(Color.BLUE, shadowOf(web).getBackgroundColor());
    assertEquals(Color.BLUE, ((ColorDrawable) UniWebViewController.backgroundView.getBackground()).getColor());
    assertEquals(50, web.getLayoutParams().height);
    assertTrue(toUnity.contains("web|AnimateToFinished|moved"));
    assertTrue(toUnity.stream().anyMatch(m -> m.startsWith("web|EvalJavaScriptFinished|")
        && m.contains("\"identifier\":\"squares\"") && m.contains("\"data\":\"[1,4,9]\"")));
  }

  @Test
  public void u2_downloadSavesTheFileAndTellsUnity() throws Exception {
    try (FileServer server = new FileServer(site())) {
      // FileDownloadStarted is already the first message right after the call, so it is checked
      // without waiting.
      UniWebViewInterface.startDownload(server.url("a.txt"), "a.txt", "text/plain");
      assertTrue(toUnity.get(0).startsWith("a.txt|FileDownloadStarted|"));
      assertTrue(waitFor("a.txt|FileDownloadFinished|"));
    }
    // Files are saved in the app's external Download directory under the name passed to
    // startDownload.
    File saved = new File(activity.getExternalFilesDir("Download"), "a.txt");
    assertEquals("bytes of a", Files.readString(saved.toPath()));
    // Success is reported as the string resultCode "0".
    assertTrue(toUnity.get(1).contains("\"resultCode\":\"0\""));
    assertTrue(TaskRegistry.instance.tasks.isEmpty());
  }

  @Test
  public void downloadOptionSilencesTheFinishedEventAndAFailedDownloadSaysWhy() throws Exception {
    try (FileServer server = new FileServer(site())) {
      UniWebViewInterface.startDownload(server.url("a.txt"), "quiet.txt", "text/plain");
      // Set just after the download starts. With false, the file is still written, but no
      // FileDownloadFinished is sent for it.
      UniWebViewInterface.setDownloadOption("quiet.txt", false);
      // A missing file with a null mime type: the server answers 404, which is reported as
      // resultCode -1 with the HTTP status in the message.
      UniWebViewInterface.startDownload(server.url("none.txt"), "none.txt", null);
      assertTrue(waitFor("none.txt|FileDownloadFinished|"));
      // Also waits for the quiet download to end, so the checks below see its final state.
      drainDownloads();
    }
    assertTrue(toUnity.stream().anyMatch(m -> m.startsWith("none.txt|FileDownloadFinished|")
        && m.contains("\"resultCode\":\"-1\"") && m.contains("HTTP 404")));
    assertTrue(new File(activity.getExternalFilesDir("Download"), "quiet.txt").isFile());
    assertFalse(toUnity.stream().anyMatch(m -> m.startsWith("quiet.txt|FileDownloadFinished")));
  }

  @Test
  public void pageDownloadsWaitForTheDownloaderToBeEnabled() throws Exception {
    UniWebViewCore web = create("web");
    try (FileServer server = new FileServer(site())) {
      // Until setDownloaderEnabled is called, a page's download request is ignored and nothing
      // reaches Unity.
      shadowOf(web).getDownloadListener().onDownloadStart(server.url("a.txt"), "", "", "text/plain", 10);
      assertTrue(toUnity.isEmpty());
      UniWebViewInterface.setDownloaderEnabled("web", true);
      shadowOf(web).getDownloadListener().onDownloadStart(server.url("a.txt"), "", "", "text/plain", 10);
      assertTrue(toUnity.get(0).startsWith("a.txt|FileDownloadStarted|"));
      drainDownloads();
    }
    assertFalse("a page's download sends no finished event unless asked",
        toUnity.stream().anyMatch(m -> m.startsWith("a.txt|FileDownloadFinished")));
  }

  @Test
  public void u3_safeBrowsingOpensTheTabAndTellsUnityWhenItIsHidden() throws Exception {
    BrowserStandIn.install(RuntimeEnvironment.getApplication());
    UniWebViewInterface.safeBrowsingInit("safe", "https://example.com/help");
    // The float parts 1, 0, 0 are expected to become Color.RED in the tab intent's toolbar colour
    // extra.
    UniWebViewInterface.safeBrowsingSetToolbarColor("safe", 1f, 0f, 0f);
    UniWebViewInterface.safeBrowsingShow("safe");
    shadowOf(Looper.getMainLooper()).idle();

    Intent tab = BrowserStandIn.openedTab(RuntimeEnvironment.getApplication());
    assertEquals("https://example.com/help", tab.getDataString());
    assertEquals(Color.RED, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    // Closing the tab removes the browser from the registry and sends only SafeBrowsingFinished,
    // with an empty payload.
    BrowserStandIn.close(tab);
    assertNull(SafeBrowsingRegistry.instance.browsers.get("safe"));
    assertEquals(List.of("safe|SafeBrowsingFinished|"), toUnity);
  }

  @Test
  public void u4_authDialogHandsItsTwoTextFieldsToTheHandler() {
    UniWebViewCore web = create("web");
    String[] given = new String[2];
    shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
      @Override
      public void proceed(String user, String password) {
        given[0] = user;
        given[1] = password;
      }
    }, "127.0.0.1", "game");

    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog's view holds a container whose first child groups the two text fields, user first
    // and then password.
    ViewGroup fields = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
    assertEquals(2, fields.getChildCount());
    ((EditText) fields.getChildAt(0)).setText("player1");
    ((EditText) fields.getChildAt(1)).setText("secret");
    // The positive button passes both fields' text to the handler's proceed; the looper is idled
    // so that any posted work runs.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("player1", given[0]);
    assertEquals("secret", given[1]);
  }
}
