/*
 * Shows a small floating icon near the left edge of the host activity's window, and a tap on it
 * opens a full-screen web popup. The constructor sets wrap-content size first, then inflates the
 * layout and attaches the click listener. The web popup is built on the first tap and kept in
 * webPopup, so later closeWebPopup and sendData calls reach that same instance. Before the first
 * tap, both of those calls do nothing.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.config.DensityUtils;
import app.trading.AppContext;

import com.hy.trading.R;
import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class BackToPopup extends BasePopupWindow implements View.OnClickListener {
    public ImageView backIcon;

    public WebViewPopup webPopup;

    @NotNull public Activity context;

    public BackToPopup(@NotNull Activity mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");

        this.context = mContext;

        this.initSize();

        this.initView();
    }

    @Override
    public void show() {
        // Returns early so an already visible icon is not shown a second time.
        if (this.isShowing()) return;

        int dp25 = DensityUtils.dpToPx(25F);

        Window window = this.context.getWindow();

        Intrinsics.checkNotNullExpressionValue(window, "mContext.window");

        View contentView = window.getDecorView();

        // Gravity 19 is Gravity.LEFT (3) | Gravity.CENTER_VERTICAL (16), so the icon sits 25dp in
        // from the left edge and is centred vertically, with no y offset.
        this.showAtLocation(contentView, 19, dp25, 0);
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_back_to, null);

        this.setContentView(view);

        View temp = this.getContentView().findViewById(R.id.backToIconImg);

        Intrinsics.checkNotNullExpressionValue(temp, "contentView.findViewById(R.id.backToIconImg)");

        this.backIcon = (ImageView) temp;

        backIcon.setOnClickListener(this);
    }

    public final void initSize() {
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void closeWebPopup() {
        WebViewPopup webPopup = this.webPopup;

        if (webPopup != null) {
            webPopup.hide();
        }
    }

    /**
     * Forwards the JSON to the page through sendDataToWeb, and drops it silently if the icon has
     * not been tapped yet.
     */
    public final void sendData(@NotNull String dataJson) {
        Intrinsics.checkNotNullParameter(dataJson, "dataJson");

        WebViewPopup popup = this.webPopup;

        if (popup != null) {
            popup.sendDataToWeb(dataJson);
        }
    }

    /**
     * This goes through BasePopupWindow.dismiss with hide as the direct caller, so the key-event
     * filter there does not block it.
     */
    public final void hide() {
        if (this.isShowing()) this.dismiss();
    }

    @Override
    public void onClick(@Nullable View view) {
        Intrinsics.checkNotNull(view);

        if (view.getId() != R.id.backToIconImg) return;

        if (this.webPopup == null) {
            AppParamDataBean bean = AppContext.instance.getAppParam();

            // Stays null when no app parameters are available.
            Boolean isLandscape = null;

            if (bean != null) {
                isLandscape = bean.isLandscape();
            }

            // Only an explicit TRUE picks the landscape popup; areEqual(null, TRUE) and
            // areEqual(FALSE, TRUE) are both false, which gives GoodsShelvesPopup.
            this.webPopup = Intrinsics.areEqual(isLandscape, Boolean.TRUE) ? new LandscapeShelvesPopup(context) : new GoodsShelvesPopup(context);
        }

        WebViewPopup popup = this.webPopup;

        Intrinsics.checkNotNull(popup);

        popup.show();
    }
}
