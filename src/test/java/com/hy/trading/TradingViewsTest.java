/*
 * Exercises the trading web views through TradingSDKViewManager under Robolectric. It finds the
 * shown CommonWebView among the window manager's root views and drives its page side by calling,
 * through reflection, the @JavascriptInterface methods of the bridge object registered as
 * TradingSDKMainPageJs. Answers from native code to the page are checked as the web view's last
 * evaluated JavaScript, which awaitJs polls while the main looper idles. Messages meant for the
 * game land in the game list through the receiver callback set in setUp. Each test starts the rig
 * and runs rig.init() first, so app params such as the app id, the app key and the landscape or
 * broker flags are present. Upload URLs are signed here with HMAC-SHA1 over the object path using
 * the app key; the rig's server stores files sent to such URLs and refuses a forged signature.
 */
package com.hy.trading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.config.ApiConfig;
import app.permission.DefaultDialogBinding;
import app.permission.PermissionItemBinding;
import app.popup.BaseTradingDialog;
import app.popup.WebViewPopup;
import app.trading.AppContext;

import com.hy.trading.view.widget.CommonWebView;
import com.hy.trading.view.widget.imagepicker.activity.ImageCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The trading views and the JS bridge, through TradingSDKViewManager and the page's bridge object. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradingViewsTest {
    private final TradingRig rig = new TradingRig();
    private final TradingSDKManager sdk = TradingSDKManager.INSTANCE;
    /**
     * Holds every message the SDK hands to the game; it is filled from the SDK's callback and read
     * by the test, and tests look at its last entry.
     */
    private final List<String> game = Collections.synchronizedList(new ArrayList<>());
    private TradingSDKViewManager views;

    @Before
    public void setUp() throws Exception {
        rig.start();
        rig.init();
        // Set once per test, before any view exists, so messages sent from the pages are caught
        // from the start.
        sdk.setReceiverDataCallback(game::add);
        // A new manager per test, so no dialog or popup from an earlier test is reused.
        views = new TradingSDKViewManager();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void tradingViewLoadsThePageTakesGameDataAndCloses() throws Exception {
        views.showTradingView(rig.activity);
        CommonWebView page = page();
        assertTrue(views.tradingViewIsShowing());
        // 1 is Android's portrait orientation constant, requested while the trading view shows.
        assertEquals(1, rig.activity.getRequestedOrientation());
        // The URL loaded is the current commodity URL with an added timestamp parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiConfig.INSTANCE.getCurrentCommodityUrl() + "&timestamp="));

        // The JSON goes to the page inside a double-quoted JS string: each quote gains a backslash
        // and each backslash is doubled, so x\"y arrives in the script as x\\\"y.
        views.sendDataToH5("{\"a\":\"x\\\"y\"}", TradingSDKWindowType.mainWindow);
        awaitJs(page, "javascript:receiverDataCallback(\"{\\\"a\\\":\\\"x\\\\\\\"y\\\"}\")");
        views.setGameScreenshot("{\"img\":\"s.png\"}");
        awaitJs(page, "javascript:screenshotsCallback(\"{\\\"img\\\":\\\"s.png\\\"}\")");
        views.setIsGameSecurityZone(true);
        awaitJs(page, "javascript:securityZoneCallback(true)");
        views.setGameInfoJson("{\"role\":\"Hero\"}");
        // getGameInfoJson hands back the stored string unchanged rather than a script call.
        assertEquals("{\"role\":\"Hero\"}", js(page, "getGameInfoJson"));

        // the loading dialog while a page loads, and the host fallback on a page not loaded in 10 s or a failed main frame
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Starting a page load shows the progress dialog.
        client.onPageStarted(page, ApiConfig.prodBaseUrl + "/p", null);
        assertTrue(page.getProgressDialog().isShowing());
        // With no finished load after 10 s of looper time, the page is reloaded with the same path
        // on the cn host.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(ApiConfig.cnBaseUrl + "/p", shadowOf(page).getLastLoadedUrl());
        // A host-lookup error on the main frame hides the dialog and reloads the same path and
        // query on the next host, so prod leads to cn and cn to net.
        client.onReceivedError(page, request(ApiConfig.prodBaseUrl + "/p?x=1"), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertFalse(page.getProgressDialog().isShowing());
        assertEquals(ApiConfig.cnBaseUrl + "/p?x=1", shadowOf(page).getLastLoadedUrl());
        client.onReceivedError(page, request(ApiConfig.cnBaseUrl + "/p"), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals(ApiConfig.netBaseUrl + "/p", shadowOf(page).getLastLoadedUrl());
        // The net host has no further fallback, so the last loaded URL stays the same.
        client.onReceivedError(page, request(ApiConfig.netBaseUrl + "/p"), error(WebViewClient.ERROR_HOST_LOOKUP));
        assertEquals(ApiConfig.netBaseUrl + "/p", shadowOf(page).getLastLoadedUrl());
        // A second page start shows the timeout fallback still works after the error chain has
        // run.
        client.onPageStarted(page, ApiConfig.prodBaseUrl + "/q", null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(ApiConfig.cnBaseUrl + "/q", shadowOf(page).getLastLoadedUrl());

        views.closeTradingSDKView();
        idle();
        assertFalse(views.tradingViewIsShowing());
        // After closing, the requested orientation is 6, Android's sensor-landscape constant.
        assertEquals(6, rig.activity.getRequestedOrientation());

        // With the landscape flag set, a new manager builds its main dialog as
        // LandscapeTradingDialog.
        AppContext.appParam.setLandscape(true);
        TradingSDKViewManager landscape = new TradingSDKViewManager();
        landscape.showTradingView(rig.activity);
        idle();
        assertEquals(popup.LandscapeTradingDialog.class, field(landscape, "tradingSDKH5PopWindow").getClass());
    }

    @Test
    public void viewsShownAgainFromANewActivityAreBoundToIt() throws Exception {
        // Both views are shown from this first activity, closed, and the activity destroyed,
        // before a second activity asks for them again.
        org.robolectric.android.controller.ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        views.showTradingView(first.get());
        views.showBackToView(first.get());
        idle();
        views.closeTradingSDKView();
        idle();
        first.destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        views.showTradingView(second);
        views.showBackToView(second);
        idle();
        // The main dialog now belongs to the second activity rather than to the destroyed one.
        assertEquals(second, ((BaseTradingDialog) field(views, "tradingSDKH5PopWindow")).getActivity());
        // The back-to popup's context is also the second activity.
        assertEquals(second, ((app.popup.BackToPopup) field(views, "backToPopWindow")).context);
    }

    @Test
    public void bridgeHoldsBothBridgesMethodsAndReachesTheGame() throws Exception {
        for (Class<?> bridge : new Class<?>[] {WebViewPopup.JsBridge.class, BaseTradingDialog.JsBridge.class}) {
            for (Method m : bridge.getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    // Fails if either bridge class has a JS-callable method that
                    // BaseTradingDialog.JsBridge lacks, naming the missing method.
                    assertNotNull(m.getName(), method(BaseTradingDialog.JsBridge.class, m.getName()));
                }
            }
        }
        List<String> role = new ArrayList<>(), zone = new ArrayList<>();
        sdk.setBackToSelectRoleCallback(role::add);
        sdk.setSecurityZoneCallback(() -> zone.add("asked"));
        sdk.setScreenshotCallback(() -> zone.add("shot"));
        // The page's getGameLoginSuccessTimes must return the same value the SDK reports after
        // this call.
        sdk.setLoginSuccessTimes(3L, TradingRig.GAME, "u-1");
        views.showTradingView(rig.activity);
        CommonWebView page = page();

        // The page's message reaches the game unchanged through the receiver callback set in
        // setUp.
        js(page, "sendDataToGame", "{\"msgNo\":\"1\"}", false);
        idle();
        assertEquals("{\"msgNo\":\"1\"}", game.get(game.size() - 1));
        JSONObject ids = new JSONObject((String) js(page, "getGameAppID"));
        assertEquals(TradingRig.APP_ID, ids.getString("appId"));
        // getGameAppID hands the page both the app id and the app key set by init.
        assertEquals(TradingRig.APP_KEY, ids.getString("appKey"));
        assertEquals("1.7.5.1", new JSONObject((String) js(page, "getVersionName")).getString("sdkVersionName"));
        assertEquals(sdk.getGameLoginSuccessTimes(), js(page, "getGameLoginSuccessTimes"));
        assertNotNull(new JSONObject((String) js(page, "getDeviceInfo")));
        js(page, "gotoBrowser", "https://pay.example/o?id=1");
        Intent browser = shadowOf(rig.activity).getNextStartedActivity();
        // gotoBrowser starts an activity whose data is the page's URL.
        assertEquals(Uri.parse("https://pay.example/o?id=1"), browser.getData());
        js(page, "phoneShare", "look");
        Intent share = shadowOf(rig.activity).getNextStartedActivity();
        // phoneShare starts a chooser whose wrapped intent carries the text in EXTRA_TEXT.
        assertEquals("look", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        js(page, "checkSecurityZone");
        js(page, "screenshots");
        // Each of the two page calls must reach its SDK callback once, giving the two entries.
        await(() -> zone.size() == 2);
        // After these calls the requested orientation reads 6 (sensor landscape).
        assertEquals(6, rig.activity.getRequestedOrientation());

        // a file the page names goes to its pre-signed URL
        File file = file("note.jpg", "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        // The URL is signed with the app key, so the upload succeeds and the page is told true.
        js(page, "putFileToAliYun", file.getPath(), signed("oss/page/note.jpg"));
        awaitJs(page, "javascript:getUploadStatus(true)");
        assertArrayEquals(Files.readAllBytes(file.toPath()), rig.server.object("oss/page/note.jpg"));
        // The same path shape with a forged signature is refused, and the page is told false.
        js(page, "putFileToAliYun", file.getPath(), rig.server.baseUrl() + "/oss/page/x.jpg?signature=forged");
        awaitJs(page, "javascript:getUploadStatus(false)");

        js(page, "backToSelectRole", "{\"orderId\":7}");
        idle();
        assertEquals(Collections.singletonList("{\"orderId\":7}"), role);
        // backToSelectRole passes its JSON to the game's callback and closes the trading view.
        assertFalse(views.tradingViewIsShowing());
    }

    @Test
    public void backToIconOpensTheShelvesWhichTakeGameData() throws Exception {
        views.showBackToView(rig.activity);
        idle();
        View icon = view(R.id.backToIconImg);
        // Clicking the icon opens the shelves page and sends the game a message of type
        // roleRetrieve.
        icon.performClick();
        idle();
        CommonWebView shelves = page();
        assertEquals(ApiConfig.INSTANCE.getCurrentShelvesUrl(), shadowOf(shelves).getLastLoadedUrl());
        assertEquals("roleRetrieve", new JSONObject(game.get(game.size() - 1)).getJSONObject("content").getString("type"));
        // With the shelves window as target, the data reaches the shelves page, not the main one.
        views.sendDataToH5("{\"roles\":[]}", TradingSDKWindowType.goodsShelvesWindow);
        awaitJs(shelves, "javascript:receiverDataCallback(\"{\\\"roles\\\":[]}\")");
        js(shelves, "closeView");
        idle();
        // closeView hides the shelves page.
        assertFalse(shelves.isShown());
        views.dismissBackToView();
        idle();
        assertFalse(icon.isShown());

        // With open broker exchange set to 1, a new manager creates no back-to popup at all, so
        // its field stays null.
        AppContext.appParam.setOpenBrokerExchange(1);
        TradingSDKViewManager broker = new TradingSDKViewManager();
        broker.showBackToView(rig.activity);
        idle();
        assertNull(field(broker, "backToPopWindow"));
    }

    @Test
    public void pickedImagesReachThePageAsBase64AndAVideoTheSignedUrl() throws Exception {
        views.showTradingView(rig.activity);
        CommonWebView page = page();
        // Both media permissions are granted up front, so the picker starts without a permission
        // prompt.
        shadowOf(rig.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        byte[] png = png();
        js(page, "uploadMultipleImage", 2);
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(rig.activity).getNextStartedActivityForResult();
        // The page's count 2 reaches the picker as its maxCount extra.
        assertEquals(2, picker.intent.getIntExtra("maxCount", 0));
        sdk.onActivityResult(rig.activity, picker.requestCode, Activity.RESULT_OK, picked(file("a.png", png)));
        // The picked file's bytes reach the page Base64-encoded without line breaks, inside single
        // quotes.
        awaitJs(page, "javascript:getImageCallback('" + Base64.encodeToString(png, Base64.NO_WRAP) + "')");

        byte[] video = "not really mp4 but bytes".getBytes(StandardCharsets.UTF_8);
        js(page, "uploadVideoToAliYun", 1, signed("oss/videos/v.mp4"));
        idle();
        picker = shadowOf(rig.activity).getNextStartedActivityForResult();
        // The video picker is started with its video extra set to true.
        assertTrue(picker.intent.getBooleanExtra("video", false));
        sdk.onActivityResult(rig.activity, picker.requestCode, Activity.RESULT_OK, picked(file("v.mp4", video)));
        awaitJs(page, "javascript:getUploadVideoStatus(true)");
        // The picked video is uploaded to the signed URL the page gave, byte for byte.
        assertArrayEquals(video, rig.server.object("oss/videos/v.mp4"));

        js(page, "uploadVideoToAliYun", 1, signed("oss/videos/w.mp4"));
        idle();
        // A cancelled pick, with no data intent, tells the page the upload failed.
        sdk.onActivityResult(rig.activity, shadowOf(rig.activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        awaitJs(page, "javascript:getUploadVideoStatus(false)");
    }

    @Test
    public void inputViewHandsTrimmedTextBackToThePage() throws Exception {
        views.showTradingView(rig.activity);
        CommonWebView page = page();
        js(page, "showInputView", "old", "nick");
        // The input view is looked up only after 200 ms of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        EditText input = (EditText) view(R.id.inputEt);
        // The view starts with the text the page passed as its first argument.
        assertEquals("old", input.getText().toString());
        input.setText("  Bob ");
        view(R.id.okTv).performClick();
        // The callback gets the page's second argument first, then the entered text trimmed of its
        // spaces.
        awaitJs(page, "javascript:getInputCallback(\"nick\",\"Bob\")");
        assertFalse(input.isShown());
    }

    @Test
    public void inputPopupClosedWithTheKeyboardUpStaysWhenShownAgain() {
        app.input.InputPopupWindow input = new app.input.InputPopupWindow(rig.activity);
        input.show(null, "a");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        org.robolectric.shadows.ShadowDisplay display = shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay());
        int height = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay().getHeight();
        display.setHeight(height / 2); // the keyboard takes the lower half
        // Lays the popup out again at the smaller height, as if the keyboard were up.
        layout(input);
        // OK is pressed while the display is still at half height.
        input.getContentView().findViewById(R.id.okTv).performClick();
        display.setHeight(height);
        // Shown again after the full height returns, the popup must be showing after the next
        // layout.
        input.show("again", "b");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        layout(input);
        assertTrue(input.isShowing());
    }

    @Test
    public void cropScreenReturnsTheSquareClipOnItsImmersiveBase() throws Exception {
        File image = file("wide.png", png());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class,
                new Intent(rig.activity, ImageCropActivity.class).putExtra("image_path", image.getPath())).setup().get();
        // The crop screen's status bar is transparent.
        assertEquals(Color.TRANSPARENT, crop.getWindow().getStatusBarColor());
        crop.findViewById(R.id.tv_sure).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result intent names a file holding the saved clip.
        byte[] jpeg = Files.readAllBytes(new File(shadowOf(crop).getResultIntent().getStringExtra("image_path")).toPath());
        Bitmap clip = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(clip.getWidth(), clip.getHeight());
        // The clip is square, with the side of the smaller dimension of the clip layout; the 40 by
        // 20 source is wider than tall.
        assertEquals(Math.min(crop.clipImageLayout.getWidth(), crop.clipImageLayout.getHeight()), clip.getWidth());
    }

    @Test
    public void permissionDialogBindingsBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(rig.activity);
        DefaultDialogBinding dialog = DefaultDialogBinding.inflate(inflater);
        // Inflating with attach true makes the item's root the first child of the dialog's
        // permissions layout.
        PermissionItemBinding item = PermissionItemBinding.inflate(inflater, dialog.permissionsLayout, true);
        assertEquals(item.rootView, dialog.permissionsLayout.getChildAt(0));
        assertEquals(R.id.positiveBtn, dialog.positiveBtn.getId());
        assertEquals(R.id.permissionText, item.permissionText.getId());
        try {
            // A layout without the item's views makes bind throw a NullPointerException whose
            // message ends with the missing view's id.
            PermissionItemBinding.bind(new FrameLayout(rig.activity));
            fail("bound a layout without its views");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith("id/permissionIcon"));
        }
    }

    // ---------------------------------------------------------------- the page's side

    /** The trading web view on the top window: the main dialog's or the shelves'. */
    private CommonWebView page() {
        // Idling first lets pending window shows attach before the roots are searched.
        idle();
        List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // Searches from the last root down, so the topmost window is found first, and only a shown
        // web view counts.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(R.id.mWebView);
            if (v != null && v.isShown()) return (CommonWebView) v;
        }
        throw new AssertionError("no trading web view shows");
    }

    private View view(int id) {
        List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view shows");
    }

    private static void layout(android.widget.PopupWindow popup) {
        // Asks the whole window tree to lay out again, and the idle then runs that layout.
        popup.getContentView().getRootView().requestLayout();
        idle();
    }

    /** Calls a method of the bridge the popup registered, as the page does. */
    private static Object js(CommonWebView page, String name, Object... args) throws Exception {
        // The name the popup registered its bridge under, which the page uses to reach it.
        Object bridge = shadowOf(page).getJavascriptInterface("TradingSDKMainPageJs");
        return method(bridge.getClass(), name).invoke(bridge, args);
    }

    private static Method method(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            // Only methods marked @JavascriptInterface count; null is returned when none has the
            // name, which the bridge test checks against.
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) return m;
        }
        return null;
    }

    private void awaitJs(CommonWebView page, String script) {
        ShadowWebView shadow = shadowOf(page);
        // await returns silently on timeout, so the assertEquals after it is what fails the test
        // and shows the last script seen.
        await(() -> script.equals(shadow.getLastEvaluatedJavascript()));
        assertEquals(script, shadow.getLastEvaluatedJavascript());
    }

    private static void await(BooleanSupplier done) {
        // Polls every 5 ms for at most 10 s, idling the main looper on each pass.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private String signed(String path) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(TradingRig.APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        // Lowercase hex of the HMAC-SHA1 of the object path, taken without a leading slash and
        // keyed with the app key.
        for (byte b : mac.doFinal(path.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return rig.server.baseUrl() + "/" + path + "?expires=4102444800&signature=" + hex;
    }

    private File file(String name, byte[] bytes) throws Exception {
        // Kept in the activity's cache directory, where the picker paths and uploads read it from.
        File f = new File(rig.activity.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static byte[] png() throws Exception {
        // A 40 by 20 solid-blue bitmap, compressed losslessly as PNG.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Intent picked(File f) {
        ArrayList<String> items = new ArrayList<>();
        items.add(f.getPath());
        // The picker's result lists the chosen paths under the selectItems extra.
        return new Intent().putExtra("selectItems", items);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            // Reports a main-frame request, since the host fallback checked above is tested only
            // for main-frame failures.
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "dns"; }
        };
    }
}
