/*
 * Builds the pre-environment shelves page URL from the pre base URL, with its own page path when
 * the app runs in landscape.
 */
package app.config;

import app.trading.AppContext;

import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreShelvesUrlProvider extends Lambda<String> implements Function0<String> {
    public static final PreShelvesUrlProvider INSTANCE = new PreShelvesUrlProvider();

    public PreShelvesUrlProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        AppParamDataBean appParam = AppContext.instance.getAppParam();
        // The landscape path applies only when getAppParam is non-null and isLandscape equals
        // true; any other case, null included, gives the portrait page. No query is appended.
        return Intrinsics.areEqual(appParam != null ? appParam.isLandscape() : null, true) ? ApiConfig.INSTANCE.getPreBaseUrl() + "/landsdk/pages/getBackRole/index" : ApiConfig.INSTANCE.getPreBaseUrl() + "/pages/h5sdk/shelves/shelves";
    }
}
