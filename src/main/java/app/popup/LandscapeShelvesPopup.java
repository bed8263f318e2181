/*
 * Landscape variant of the goods-shelves popup; it differs only in the layout resource that
 * layoutId returns.
 */
package app.popup;

import android.app.Activity;

import com.hy.trading.R;

import org.jetbrains.annotations.NotNull;

/**
 * 横屏游戏的货架弹框：与 GoodsShelvesPopup 相同，使用横屏布局。
 */
public final class LandscapeShelvesPopup extends GoodsShelvesPopup {

    public LandscapeShelvesPopup(@NotNull Activity context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.pop_window_goods_shelves_landscape;
    }
}
