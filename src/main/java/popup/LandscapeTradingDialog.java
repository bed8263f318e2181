/*
 * Gives the H5SdkPopup base the landscape layout resource through layoutId; construction from an
 * Activity and all other behaviour come from the base class.
 */
package popup;

import android.app.Activity;

import app.popup.H5SdkPopup;

import com.hy.trading.R;

import org.jetbrains.annotations.NotNull;

/**
 * 横屏游戏的交易主弹框：与 H5SdkPopup 相同，使用横屏布局。
 */
public final class LandscapeTradingDialog extends H5SdkPopup {

    public LandscapeTradingDialog(@NotNull Activity context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.pop_window_sdkh5_landscape;
    }
}
