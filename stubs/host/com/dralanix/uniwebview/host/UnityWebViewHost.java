// Stands in for Unity: plays the game's part towards the web-view plugin and no more. It calls the plugin's entry by
// its class name, as Unity's C# does, and prints every message the plugin sends back to Unity (through the Unity
// stand-in). Android is hosted by Robolectric; the device's browser, its WebView engine and a web server are
// stand-ins beside this file. Run it with:
//   mvn -B -q test -Dtest=UnityWebViewHost -Dsurefire.failIfNoSpecifiedTests=false
package com.dralanix.uniwebview.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.dralanix.uniwebview.UniWebViewController;
import com.dralanix.uniwebview.UniWebViewCore;
import com.dralanix.uniwebview.ViewRegistry;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UnityWebViewHost {
    private static final String ENTRY = "com.dralanix.uniwebview.UniWebViewInterface";
    private final List<String> toUnity = new CopyOnWriteArrayList<>();

    /** Calls a static method of the plugin's entry by its class and method name, as Unity does. */
    private static void call(String method, Object... args) throws Exception {
        // Picks the first public method whose name and argument count match, without looking at
        // argument types, so overloads of equal length are not told apart; Unity's CallStatic
        // instead resolves the method by the JNI signature built from the types of the arguments
        // it is given.
        for (Method m : Class.forName(ENTRY).getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** Lets the main thread run until a message starting with the prefix reaches Unity. */
    private void waitFor(String prefix) throws InterruptedException {
        for (int i = 0; i < 500 && toUnity.stream().noneMatch(m -> m.startsWith(prefix)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityPlayer.receiver = toUnity::add;
        File site = Files.createTempDirectory("site").toFile();
        Files.writeString(new File(site, "page.html").toPath(), "<html><body>hello</body></html>");
        Files.writeString(new File(site, "report.txt").toPath(), "report made by the host at " + System.nanoTime());
        try (FileServer server = new FileServer(site)) {
            System.out.println("== U1 create, load, show");
            call("init", "web", 10, 20, 640, 480);
            UniWebViewCore web = ((UniWebViewController) ViewRegistry.instance.managers.get("web")).webView;
            shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // Robolectric plays the engine's page loads
            call("load", "web", server.url("page.html"));
            call("show", "web");
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("loaded " + web.getUrl() + ", visible " + web.isShown() + ", frame "
                + web.getLayoutParams().width + "x" + web.getLayoutParams().height);

            System.out.println("== U2 actions");
            call("setCacheMode", "web", 1);
            call("setDefaultFontSize", "web", 22);
            call("setOverScrollEnabled", "web", false);
            call("setCalloutEnabled", "web", false);
            call("setBackgroundColor", "web", 1f, 0f, 0f, 1f);
            call("setSettingD", true);
            call("setSettingB", true);
            System.out.println("cache mode " + web.getSettings().getCacheMode() + ", font " + web.getSettings().getDefaultFontSize()
                + ", over-scroll mode " + web.getOverScrollMode() + ", long-clickable " + web.isLongClickable()
                + ", background " + Integer.toHexString(shadowOf(web).getBackgroundColor()));
            call("addAllowedDomain", "web", "127.0.0.1");
            call("addAllowedScheme", "web", "game");
            call("addExemptDomain", "web", "self-signed.test");
            System.out.println("allowed domains " + web.domainPolicy.allowedDomains + ", schemes "
                + web.securityPolicy.schemePolicy.schemes + ", exempt " + web.securityPolicy.exemptDomains);
            call("setDragInteractionEnabled", "web", false);
            System.out.println("drag taken: " + web.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED,
                0, 0, 0, 0, 0, null, null, null, null, null, false)));
            call("setDownloaderEnabled", "web", true);
            call("setDownloadEventForContextMenu", "web", true);
            shadowOf(web).getDownloadListener().onDownloadStart(server.url("report.txt"), "", "", "text/plain", 0);
            waitFor("report.txt|FileDownloadFinished"); // the page's download, as the engine hands it over
            call("init", "web2", 0, 0, 100, 100);
            System.out.println("new web view: media needs a gesture " + ((UniWebViewController) ViewRegistry.instance.managers.get("web2")).webView.getSettings().getMediaPlaybackRequiresUserGesture());
            call("setNavigatorEnabled", "web", true);
            shadowOf(web).setCanGoBack(true);
            web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            System.out.println("back key took the page back " + shadowOf(web).getGoBackInvocations() + " time(s)");
            call("animateTo", "web", 0, 0, 320, 240, 0.3f, 0.1f, "move-1");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("frame after animateTo " + web.getLayoutParams().width + "x" + web.getLayoutParams().height);
            call("evaluateScript", "web", "[1, 2, 3].map(function (x) { return x * x; })", "squares");
            System.out.println("the engine stand-in ran the script: " + WebEngineStandIn.runScript(web));
            call("startDownload", server.url("report.txt"), "saved-report.txt", "text/plain");
            waitFor("saved-report.txt|FileDownloadFinished");
            System.out.println("downloaded: " + Files.readString(activity.getExternalFilesDir("Download").toPath().resolve("saved-report.txt")));
            call("startDownload", server.url("missing.txt"), "missing.txt", "text/plain");
            waitFor("missing.txt|FileDownloadFinished");
            call("startDownload", server.url("page.html"), "page.html", "text/html");
            call("setDownloadOption", "page.html", false);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("page.html saved without a finished event: "
                + new File(activity.getExternalFilesDir("Download"), "page.html").isFile());

            System.out.println("== U3 safe browsing");
            BrowserStandIn.install(RuntimeEnvironment.getApplication());
            call("safeBrowsingInit", "safe", server.url("page.html"));
            call("safeBrowsingSetToolbarColor", "safe", 0f, 0.5f, 1f);
            call("safeBrowsingShow", "safe");
            shadowOf(Looper.getMainLooper()).idle();
            Intent tab = BrowserStandIn.openedTab(RuntimeEnvironment.getApplication());
            System.out.println("browser shows " + tab.getData() + " in " + tab.getPackage() + ", toolbar "
                + Integer.toHexString(tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0)));
            BrowserStandIn.close(tab);

            System.out.println("== U4 text-field dialog (playing the engine: a page asks for HTTP auth)");
            shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
                @Override
                public void proceed(String user, String password) {
                    System.out.println("signed in as " + user + " / " + password);
                }
            }, "127.0.0.1", "game");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ViewGroup fields = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
            System.out.println("dialog \"" + shadowOf(dialog).getTitle() + "\" with " + fields.getChildCount() + " text fields");
            ((EditText) fields.getChildAt(0)).setText("player1");
            ((EditText) fields.getChildAt(1)).setText("secret");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + toUnity.size() + " messages reached Unity");
    }

}
