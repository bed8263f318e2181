/*
 * Full-screen, focusable popup that hosts a CommonWebView and reloads the shelves URL each time it
 * is shown. The constructor must call setContext before initView, because inflation uses
 * getContext, which throws while the context is unset. show may switch the activity to portrait,
 * then anchors on the decor view and sends a fixed roleRetrieve message to the host's receiver
 * callback. hide reverses the orientation change before dismissing. The page calls back through
 * the JsBridge registered in initView.
 */
package app.popup;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.config.ApiConfig;

import com.hy.trading.R;
import com.hy.trading.TradingSDKManager;
import com.hy.trading.callback.ReceiverDataCallback;
import com.hy.trading.view.widget.CommonWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public class GoodsShelvesPopup extends WebViewPopup implements View.OnClickListener {
    @NotNull public Activity activity;

    /**
     * A fixed JSON message handed to the host's ReceiverDataCallback on each show; it is not sent
     * to the page.
     */
    public final String roleRetrieveJson;

    public GoodsShelvesPopup(@NotNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.activity = context;

        this.roleRetrieveJson = "{\"h5sdkVer\":\"1.6.4\",\"aesEncrypt\":false,\"content\":{\"msgNo\": \"rq10000\",\"action\":\"openGoodsShelvesPop\",\"type\":\"roleRetrieve\"}}";

        setContext(context);

        this.initLayout();

        this.initView();
    }

    @Override
    public void show() {
        if (this.isShowing()) return;

        CommonWebView commonWebView = getWebView();

        // The page loads on every show, so its state does not carry over between openings.
        commonWebView.loadUrl(ApiConfig.INSTANCE.getCurrentShelvesUrl());

        TradingSDKManager manager = TradingSDKManager.INSTANCE;

        // Portrait is forced only when the manager's orientation flag is set; hide restores sensor
        // landscape under the same flag.
        if (manager.getRequestedOrientation()) getContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getContext().getWindow();

        Intrinsics.checkNotNullExpressionValue(window, "mContext.window");

        View contentView = window.getDecorView();

        this.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        ReceiverDataCallback receiverDataCallback = manager.getReceiverDataCallback();

        if (receiverDataCallback != null) {
            // Runs after showAtLocation, so the host hears of the opening once the popup is on
            // screen.
            receiverDataCallback.onHandleReceiverData(this.roleRetrieveJson);
        }
    }

    @Override
    public void hide() {
        if (this.isShowing()) {
            TradingSDKManager manager = TradingSDKManager.INSTANCE;

            if (manager.getRequestedOrientation()) getContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            this.dismiss();
        }
    }

    public final void initView() {
        // layoutId can be overridden; any layout it returns must contain an mWebView view that is
        // a CommonWebView, otherwise the cast below fails.
        View view = LayoutInflater.from(this.getContext()).inflate(layoutId(), null);

        this.setContentView(view);

        View temp = this.getContentView().findViewById(R.id.mWebView);

        Intrinsics.checkNotNullExpressionValue(temp, "contentView.findViewById(R.id.mWebView)");

        this.setWebView((CommonWebView) temp);

        getWebView().requestFocus();

        getWebView().setEnabled(true);

        // The page reaches the bridge methods through this global name.
        getWebView().addJavascriptInterface(new WebViewPopup.JsBridge(), "TradingSDKMainPageJs");
    }

    protected int layoutId() {
        return R.layout.pop_window_goods_shelves;
    }

    public final void initLayout() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable lets the popup take key input, so the back key reaches dispatchKeyEvent, where
        // BasePopupWindow ignores the resulting dismiss.
        this.setFocusable(true);
    }

    @Override
    public void onClick(@Nullable View view) {
        Intrinsics.checkNotNull(view);

        switch (view.getId()) {
        }
    }
}
