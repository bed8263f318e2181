/*
 * Builds the test-environment commodity-list page URL from the test base URL;
 * ApiConfig.testCommodityUrl evaluates it only once.
 */
package app.config;

import app.trading.AppContext;

import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TestCommodityUrlProvider extends Lambda<String> implements Function0<String> {
    public static final TestCommodityUrlProvider INSTANCE = new TestCommodityUrlProvider();

    public TestCommodityUrlProvider() {
        super(0);
    }
    @Override
    @NotNull
    public final String invoke() {
        AppParamDataBean appParam = AppContext.instance.getAppParam();
        // Null parameters or a null landscape flag compare unequal to true and take the portrait
        // list page; both branches add the same fromWhere query.
        return Intrinsics.areEqual(appParam != null ? appParam.isLandscape() : null, true) ? ApiConfig.INSTANCE.getTestBaseUrl() + "/landsdk/pages/index/index" + "?fromWhere=game" : ApiConfig.INSTANCE.getTestBaseUrl() + "/pages/h5sdk/commodityList/list" + "?fromWhere=game";
    }
}
