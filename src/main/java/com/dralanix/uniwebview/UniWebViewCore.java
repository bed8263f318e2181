/*
 * A WebView subclass that reads the static cache mode and the global UniWebViewSettings flags
 * once, in its constructor, so changing those statics affects only web views created afterwards.
 * Its WebViewClient and WebChromeClient send page events to the sink under the view's name. They
 * also check three per-view sets at the moment each event arrives: schemes decide which
 * navigations are taken over, exempt domains decide SSL errors, and allowed domains decide
 * permission requests. Page downloads pass through the DownloadHandler, which starts a Downloader
 * only once its enabled flag is set.
 */
package com.dralanix.uniwebview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.InputType;
import android.view.DragEvent;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.alvinex.hzzm.R;

import java.util.HashSet;
import java.util.Set;

/** The web view of one named controller: its policies, its settings, and its events sent to Unity. */
public class UniWebViewCore extends WebView {
  /**
   * Read only in the constructor, so a change here applies to web views built afterwards, not to
   * existing ones.
   */
  public static int defaultCacheMode = WebSettings.LOAD_DEFAULT;

  /** Domains whose pages are granted the permissions they ask for (camera, microphone...). */
  public final DomainPolicy domainPolicy = new DomainPolicy();
  /**
   * Its sets start empty and are read on every navigation and SSL error, so an entry added later
   * takes effect from the next event.
   */
  public final SecurityPolicy securityPolicy = new SecurityPolicy();
  private final Activity activity;
  private final String name;
  private final MessageSink sink;
  /**
   * One handler per view, registered as the DownloadListener in the constructor, so its enabled
   * flag gates every download this page starts.
   */
  private final DownloadHandler downloader = new DownloadHandler();
  /**
   * Copied into each new Downloader's shouldSendEvent when it starts; it defaults to false, and
   * changing it does not affect downloads already running.
   */
  private boolean sendDownloadEventForContextMenu;
  /**
   * Defaults to true; dispatchDragEvent reads it on each drag event.
   */
  private boolean dragInteractionEnabled = true;

  public UniWebViewCore(Activity activity, String name, MessageSink sink) {
    super(activity);
    this.activity = activity;
    this.name = name;
    this.sink = sink;
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setCacheMode(defaultCacheMode);
    // Media needs a user gesture unless allowAutoPlay was true when this view was built.
    settings.setMediaPlaybackRequiresUserGesture(!UniWebViewSettings.allowAutoPlay);
    // This WebView call is static, so it switches debugging for every web view in the process, not
    // just this one.
    WebView.setWebContentsDebuggingEnabled(UniWebViewSettings.webContentsDebuggingEnabled);
    setDownloadListener(downloader);
    setWebViewClient(new Client());
    setWebChromeClient(new ChromeClient());
  }

  /**
   * The set starts empty, so every permission request is denied until a domain is added.
   */
  public static final class DomainPolicy {
    public final Set<String> allowedDomains = new HashSet<>();
  }

  public static final class SecurityPolicy {
    public final SchemePolicy schemePolicy = new SchemePolicy();
    /** Domains whose SSL errors are let through. */
    public final Set<String> exemptDomains = new HashSet<>();
  }

  /** Downloads that the page starts: refused unless enabled. */
  public final class DownloadHandler implements DownloadListener {
    /**
     * False by default, so pages cannot download anything until it is turned on.
     */
    public boolean enabled;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
      // A refused download is dropped without any event or log.
      if (!enabled) return;
      // The guessed name is both the saved file's name and the Downloader's TaskRegistry key. A
      // second download with the same name replaces the first in the map, and the first one's
      // remove(name, this) then leaves the second's entry in place.
      String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
      // The flag is set after the constructor returns, by which time onStarted has run and the
      // fetch thread has started.
      new Downloader(activity, url, fileName, mimeType, new DownloadCallback()).shouldSendEvent =
          sendDownloadEventForContextMenu;
    }
  }

  public final DownloadHandler getDownloader() {
    return downloader;
  }

  public final void setCalloutEnabled(boolean enabled) {
    // When disabled, the listener consumes every long click so no context menu opens; enabling
    // restores the null listener.
    setOnLongClickListener(enabled ? null : v -> true);
    setLongClickable(enabled);
  }

  public final void setSendDownloadEventForContextMenu(boolean enabled) {
    sendDownloadEventForContextMenu = enabled;
  }

  public final void setDragInteractionEnabled(boolean enabled) {
    dragInteractionEnabled = enabled;
  }

  @Override
  public boolean dispatchDragEvent(DragEvent event) {
    // When disabled, super is never called, so the view and its children get no drag events and
    // the method returns false.
    return dragInteractionEnabled && super.dispatchDragEvent(event);
  }

  public final void setDefaultFontSize(int size) {
    getSettings().setDefaultFontSize(size);
  }

  /** Runs the script in the page; its JSON result goes to Unity as EvalJavaScriptFinished under callbackId. */
  public final void evaluateScript(String script, String callbackId) {
    // The result arrives asynchronously as the script's JSON text; String.valueOf turns a null
    // value into "null". It is sent with callbackId and the fixed code "0".
    evaluateJavascript(script, value -> sink.dispatch(name, WebViewEvent.EvalJavaScriptFinished,
        new ChannelMessage(callbackId, "0", String.valueOf(value), null)));
  }

  private final class Client extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      sink.dispatch(name, WebViewEvent.PageStarted, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      sink.dispatch(name, WebViewEvent.PageFinished, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // Only main-frame failures are reported; failed images, scripts and other subresources raise
      // no event.
      if (request.isForMainFrame()) {
        sink.dispatch(name, WebViewEvent.PageErrorReceived, new ChannelMessage(request.getUrl().toString(),
            String.valueOf(error.getErrorCode()), String.valueOf(error.getDescription()), null));
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri url = request.getUrl();
      // Returning false lets the WebView load the URL itself. A listed scheme is sent to Unity
      // instead and the load is cancelled. A URL without a scheme gives null, which matches only
      // if null was added to the set.
      if (!securityPolicy.schemePolicy.schemes.contains(url.getScheme())) return false;
      sink.dispatch(name, WebViewEvent.MessageReceived, url.toString());
      return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Only an exact host match is exempt: an entry "example.com" does not cover
      // "sub.example.com". Any other SSL error cancels the load.
      if (securityPolicy.exemptDomains.contains(Uri.parse(error.getUrl()).getHost())) handler.proceed();
      else handler.cancel();
    }

    /** Asks the user for a name and a password in a dialog with two text fields. */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      EditText user = new EditText(activity);
      user.setHint(R.string.webview_auth_user);
      EditText password = new EditText(activity);
      password.setHint(R.string.webview_auth_password);
      // Masks the typed password.
      password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
          .setTitle(activity.getString(R.string.webview_auth_title, host, realm));
      // OK passes both fields to the handler. Cancel, or dismissing the dialog with back or an
      // outside tap, calls handler.cancel, so the request always gets an answer.
      DialogExtensionsKt.withEditTexts(builder, user, password)
          .setPositiveButton(android.R.string.ok,
              (dialog, which) -> handler.proceed(user.getText().toString(), password.getText().toString()))
          .setNegativeButton(android.R.string.cancel, (dialog, which) -> handler.cancel())
          .setOnCancelListener(dialog -> handler.cancel())
          .show();
    }
  }

  private final class ChromeClient extends WebChromeClient {
    @Override
    public void onPermissionRequest(PermissionRequest request) {
      // The origin host must match an entry exactly; a match grants every requested resource at
      // once, and anything else denies the whole request.
      if (domainPolicy.allowedDomains.contains(request.getOrigin().getHost())) request.grant(request.getResources());
      else request.deny();
    }
  }
}
