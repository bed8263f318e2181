/*
 * Builds the test-environment shelves page URL from the test base URL, with its own page path when
 * the app runs in landscape.
 */
package app.config;

import app.trading.AppContext;

import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TestShelvesUrlProvider extends Lambda<String> implements Function0<String> {
    public static final TestShelvesUrlProvider INSTANCE = new TestShelvesUrlProvider();

    public TestShelvesUrlProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        AppParamDataBean appParam = AppContext.instance.getAppParam();
        // The landscape page is chosen only when getAppParam is non-null and isLandscape equals
        // true; null or false gives the portrait shelves page, with no query added.
        return Intrinsics.areEqual(appParam != null ? appParam.isLandscape() : null, true) ? ApiConfig.INSTANCE.getTestBaseUrl() + "/landsdk/pages/getBackRole/index" : ApiConfig.INSTANCE.getTestBaseUrl() + "/pages/h5sdk/shelves/shelves";
    }
}
