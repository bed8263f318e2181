/*
 * Full-screen dialog that hosts a web view loading the commodity page, and passes host data into
 * that page through JavaScript callbacks. The constructor calls setActivity before initSize and
 * initView, which read the activity. Each relay method posts its work to the UI thread, because
 * WebView calls must run there. String payloads pass through JSONObject.quote, so the page gets
 * one JavaScript string literal. dismissSafely undoes the orientation change that show makes.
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
import com.hy.trading.view.widget.CommonWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class H5SdkPopup extends BaseTradingDialog implements View.OnClickListener {
	@NotNull
	public Activity context;

	public H5SdkPopup(@NotNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");

		this.context = context;

        setActivity(context);

		this.initSize();

		this.initView();
	}

	@Override
	public void show() {
		if (!this.isShowing()) {
			CommonWebView commonWebView = getWebView();

			// Adding the current milliseconds gives every show a distinct URL, so a cached copy of
			// the page is not reused. The parameter is joined with "&".
			commonWebView.loadUrl(ApiConfig.INSTANCE.getCurrentCommodityUrl() + "&timestamp=" + System.currentTimeMillis());

			if (TradingSDKManager.INSTANCE.getRequestedOrientation()) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	        Window window = getActivity().getWindow();
			Intrinsics.checkNotNullExpressionValue(window, "mContext.window");

			View contentView = window.getDecorView();

			this.showAtLocation(contentView,Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void handleGameData(@NotNull final String dataJson) {
		Intrinsics.checkNotNullParameter(dataJson, "dataJson");

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// JSONObject.quote turns {"a":1} into "{\"a\":1}", so quotes inside the payload
				// cannot break the script.
				getWebView().evaluateJavascript("javascript:receiverDataCallback(" + JSONObject.quote(dataJson) + ")", null);
			}
		});
	}

	@Override
	public void setGameScreenshot(@NotNull final String screenshotJson)  {
		Intrinsics.checkNotNullParameter(screenshotJson, "screenshotJson");

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// Forces portrait every time before delivering the screenshot, whatever the
				// manager's orientation flag says.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				getWebView().evaluateJavascript("javascript:screenshotsCallback(" + JSONObject.quote(screenshotJson) + ")", null);
			}
		});
	}

	@Override
	public void setIsGameSecurityZone(final boolean isGameSecurityZone) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// The boolean is concatenated as a bare true or false literal, so no quoting is
				// needed.
				getWebView().evaluateJavascript("javascript:securityZoneCallback(" + isGameSecurityZone + ")", null);
			}
		});
	}

	@Override
	public void dismissSafely() {
		if (this.isShowing()) {
			// Restores sensor landscape only under the same flag that made show switch to
			// portrait.
			if (TradingSDKManager.INSTANCE.getRequestedOrientation()) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
			this.dismiss();
		}
	}

	public final void initView() {
		View view = LayoutInflater.from(getActivity()).inflate(layoutId(), null);

		this.setContentView(view);

		View temp = this.getContentView().findViewById(R.id.mWebView);
		Intrinsics.checkNotNullExpressionValue(temp, "contentView.findViewById(R.id.mWebView)");

        setWebView((CommonWebView) temp);

        getWebView().requestFocus();

        getWebView().setEnabled(true);

        // Registers the bridge under the global name the page uses to call back into the app.
        getWebView().addJavascriptInterface(new JsBridge(), "TradingSDKMainPageJs");
	}

	protected int layoutId() {
		return R.layout.pop_window_sdkh5;
	}

	public final void initSize() {
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// Focusable lets the dialog receive key input and gives the web view its keyboard focus.
		this.setFocusable(true);
	}

	@Override
	public void onClick(@Nullable View view) {
		Intrinsics.checkNotNull(view);

		switch (view.getId()) {
		}
	}
}
