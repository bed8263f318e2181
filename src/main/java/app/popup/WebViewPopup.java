/*
 * Base for popups that host a CommonWebView. It holds the activity and web view, which subclass
 * constructors set, and exposes JsBridge for the page to call. Data flows in both directions: the
 * page calls sendDataToGame to reach the host's ReceiverDataCallback, and the host calls
 * sendDataToWeb to reach the page's receiverDataCallback function. getContext and getWebView throw
 * until setContext and setWebView have run, so subclasses must set both during construction.
 * Bridge methods run off the UI thread, so those that touch views or host callbacks post their
 * work through runOnUiThread.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.config.DensityUtils;
import app.input.InputPopupWindow;
import app.trading.AppContext;
import app.trading.DeviceInfo;
import app.trading.EmulatorDetector;

import com.hy.trading.TradingSDKManager;
import com.hy.trading.callback.BackToSelectRoleCallback;
import com.hy.trading.callback.BackToSelectServerCallback;
import com.hy.trading.callback.ReceiverDataCallback;
import com.hy.trading.view.widget.CommonWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebViewPopup extends BasePopupWindow {
    /**
     * An inner (non-static) class, so each bridge reaches its own popup's activity, web view and
     * hide().
     */
    public final class JsBridge {
        @JavascriptInterface
        public final void sendDataToGame(@NotNull String dataJson, final boolean clearData) {
            Intrinsics.checkNotNullParameter(dataJson, "dataJson");

            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (clearData) hide();

                    ReceiverDataCallback receiverDataCallback = TradingSDKManager.INSTANCE.getReceiverDataCallback();

                    if (receiverDataCallback != null) {
                        receiverDataCallback.onHandleReceiverData(dataJson);
                    }
                }
            });
        }

        @JavascriptInterface
        public final void closeView() {
            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    hide();
                }
            });
        }

        @JavascriptInterface
        public final void backToSelectServer(@NotNull final String orderInfo) {
            Intrinsics.checkNotNullParameter(orderInfo, "orderInfo");

            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TradingSDKManager manager = TradingSDKManager.INSTANCE;

                    final BackToSelectServerCallback backToSelectServerCallback = manager.getBackToSelectServerCallback();

                    if (backToSelectServerCallback != null) {
                        backToSelectServerCallback.selectGameServer(orderInfo);
                    }
                }
            });
        }

        @JavascriptInterface
        public final void backToSelectRole(@NotNull final String orderInfo) {
            Intrinsics.checkNotNullParameter(orderInfo, "orderInfo");

            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TradingSDKManager manager = TradingSDKManager.INSTANCE;

                    final BackToSelectRoleCallback backToSelectRoleCallback = manager.getBackToSelectRoleCallback();

                    if (backToSelectRoleCallback != null) {
                        backToSelectRoleCallback.selectGameRole(orderInfo);
                    }
                }
            });
        }

        @JavascriptInterface
        public final void showInputView(@Nullable final String placeHolder, @NotNull final String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");

            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    showInput(placeHolder, tag);
                }
            });
        }

        @JavascriptInterface
        public final void startMaskView() {
            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    showMask();
                }
            });
        }

        @JavascriptInterface
        public final void clearMaskView() {
            getContext().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    clearMask();
                }
            });
        }

        @JavascriptInterface
        public final void gotoBrowser(@NotNull String payUrl) {
            Intrinsics.checkNotNullParameter(payUrl, "payUrl");

            // Opens payUrl in whatever app handles ACTION_VIEW for that URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));

            getContext().startActivity(intent);
        }

        @JavascriptInterface
        public final void phoneShare(@NotNull String text) {
            Intrinsics.checkNotNullParameter(text, "text");

            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_TEXT, text);

            // Wraps the share intent in a system chooser with a title, so the user picks the
            // target app.
            intent = Intent.createChooser(intent, "\u5206\u4eab\u5230");

            getContext().startActivity(intent);
        }

        @JavascriptInterface
        public final int getPhoneStatusBarHeight() {
            int statusBarHeight;

            try {
                // getIdentifier returns 0 when the dimen is absent; getDimensionPixelSize(0) then
                // throws, and the catch falls back to 25dp.
                int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");

                statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();

                statusBarHeight = DensityUtils.dpToPx(25F);
            }
            return statusBarHeight;
        }

        @JavascriptInterface
        @NotNull
        public final String getDeviceInfo() throws JSONException {
            return DeviceInfo.INSTANCE.buildDeviceInfo(getContext());
        }

        @JavascriptInterface
        @NotNull
        public final String getGameAppID() throws JSONException {
            // Gives the page a JSON string holding appId and appKey; with org.json, putting a null
            // value leaves that key out.
            JSONObject gameAppJson = new JSONObject();

            AppContext instance = AppContext.instance;

            gameAppJson.put("appId", instance.getAppId());

            gameAppJson.put("appKey", instance.getAppKey());

            String gameAppStr = gameAppJson.toString();

            Intrinsics.checkNotNullExpressionValue(gameAppStr, "gameAppJson.toString()");

            return gameAppStr;
        }

        @JavascriptInterface
        @NotNull
        public final String getVersionName() throws JSONException {
            JSONObject gameAppJson = new JSONObject();

            // A fixed SDK version string is sent together with the app's own version.
            gameAppJson.put("sdkVersionName", "1.7.5.1");

            gameAppJson.put("appVersionName", DeviceInfo.INSTANCE.getAppVersion());

            String gameAppStr = gameAppJson.toString();

            Intrinsics.checkNotNullExpressionValue(gameAppStr, "gameAppJson.toString()");

            return gameAppStr;
        }

        @JavascriptInterface
        @NotNull
        public final String getGameInfoJson() {
            String appSecret = AppContext.instance.getAppSecret();

            // Maps a missing secret to an empty string, so the page never gets null back.
            if (appSecret == null) appSecret = "";

            return appSecret;
        }

        @JavascriptInterface
        public final boolean isEmulator() {
            return EmulatorDetector.isEmulator();
        }

        @Nullable
        @JavascriptInterface
        public final String getGameLoginSuccessTimes() {
            // May return null; the page then receives no string.
            return TradingSDKManager.INSTANCE.getGameLoginSuccessTimes();
        }
    }

    @NotNull public final String logTag;

    public void showMask() {

    }

    /**
     * Each call builds a new InputPopupWindow. When input finishes, the tag and the text are both
     * quoted and passed to the page's getInputCallback.
     */
    public void showInput(@Nullable String placeHolder, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        InputPopupWindow popup = new InputPopupWindow(getContext());

        popup.setListener((inputTag, input) -> getWebView().evaluateJavascript(
                "javascript:getInputCallback(" + JSONObject.quote(inputTag) + "," + JSONObject.quote(input) + ")", null));

        popup.show(placeHolder, tag);
    }

    public void clearMask() {

    }

    /**
     * Throws, naming mWebView, if called before setWebView.
     */
    @NotNull public final CommonWebView getWebView() {
        CommonWebView webView = this.webView;

        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        return webView;
    }

    /**
     * Throws, naming mContext, if called before setContext.
     */
    @NotNull
    public final Activity getContext() {
        Activity context = this.context;

        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }

        return context;
    }

    @NotNull
    public final String getLogTag() {
        return logTag;
    }

    public WebViewPopup() {
        logTag = "TradingSDKViewManager";
    }

    /**
     * Both fields are public and stay null until their setters run.
     */
    public Activity context;
    public CommonWebView webView;

    public final void setContext(@NotNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");

        this.context = context;
    }

    public final void setWebView(@NotNull CommonWebView webView) {
        Intrinsics.checkNotNullParameter(webView, "<set-?>");

        this.webView = webView;
    }

    /**
     * Can be called from any thread; the evaluation is posted to the UI thread, and the check
     * fails before posting when no context has been set.
     */
    public final void sendDataToWeb(@NotNull final String dataJson) {
        Intrinsics.checkNotNullParameter(dataJson, "dataJson");

        Activity activity = this.context;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                getWebView().evaluateJavascript("javascript:receiverDataCallback(" + JSONObject.quote(dataJson) + ")", null);
            }
        });
    }

    /**
     * Dismisses only while showing. Subclasses override this to restore orientation first.
     */
    public void hide() {
        if (this.isShowing()) this.dismiss();
    }
}
