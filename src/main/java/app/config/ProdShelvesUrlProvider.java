/*
 * Builds the production shelves page URL from the prod base URL, with its own page path when the
 * app runs in landscape.
 */
package app.config;

import app.trading.AppContext;

import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProdShelvesUrlProvider extends Lambda<String> implements Function0<String> {
    public static final ProdShelvesUrlProvider INSTANCE = new ProdShelvesUrlProvider();

    public ProdShelvesUrlProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        AppParamDataBean appParam = AppContext.instance.getAppParam();
        // Only a non-null parameter object whose isLandscape equals true selects the landscape
        // page; null or false gives the portrait shelves page, with no query added.
        return Intrinsics.areEqual(appParam != null ? appParam.isLandscape() : null, true) ? ApiConfig.INSTANCE.getProdBaseUrl() + "/landsdk/pages/getBackRole/index" : ApiConfig.INSTANCE.getProdBaseUrl() + "/pages/h5sdk/shelves/shelves";
    }
}
