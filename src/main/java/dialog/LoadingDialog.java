/*
 * A dialog with the loading layout and style that neither the back key nor an outside touch can
 * close, so callers must dismiss it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.hy.trading.R;

/**
 * 网页加载中的等待框（layout_loading_view，样式 LoadingDialog）。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.layout_loading_view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
