/*
 * Central holder of server addresses: three base URLs for test, pre and prod, two fixed extra
 * bases, and commodity-list and shelves page URLs built on demand. Each Lazy runs its provider
 * object once, on the first getValue, and keeps the result. So the current* values pick an
 * environment and a layout on first read and do not follow later changes to the base fields or to
 * the app's landscape flag. Providers reach the per-environment values through the static *Of
 * helpers, which forward to this singleton's getters.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ApiConfig {

    @NotNull
    public static final ApiConfig INSTANCE = new ApiConfig();

    /**
     * Mutable, unlike the cn and net bases, but a provider reads it only when its Lazy is first
     * evaluated, so assigning it afterwards does not change URLs already built.
     */
    @NotNull
    public static String testBaseUrl = "https://user-test.portal.example";
    @NotNull
    public static String preBaseUrl = "https://user-pre.portal.example";
    @NotNull
    public static String prodBaseUrl = "https://user.portal.example";
    @NotNull
    public static final String cnBaseUrl = "https://app-cn.portal.example";
    @NotNull
    public static final String netBaseUrl = "https://app-net.portal.example";

    /**
     * Resolved on first use by choosing among the test, pre and prod shelves URLs, which are
     * themselves computed on demand; callers read it through getCurrentShelvesUrl.
     */
    @NotNull
    public static final Lazy currentShelvesUrl = LazyKt.lazy(CurrentShelvesUrlProvider.INSTANCE);

    @NotNull
    public static final Lazy currentCommodityUrl = LazyKt.lazy(CurrentCommodityUrlProvider.INSTANCE);

    @NotNull
    public final String getCurrentCommodityUrl() {
        return (String)currentCommodityUrl.getValue();
    }
    public final String getProdCommodityUrl() {
        return (String)prodCommodityUrl.getValue();
    }
    public final String getPreCommodityUrl() {
        return (String)preCommodityUrl.getValue();
    }

    @NotNull
    public final String getProdBaseUrl() {
        return prodBaseUrl;
    }
    @NotNull
    public final String getTestBaseUrl() {
        return testBaseUrl;
    }

    /**
     * Per-environment commodity URLs; each joins its base URL with a landscape or portrait page
     * path chosen from the app parameters at first access.
     */
    public static final Lazy testCommodityUrl = LazyKt.lazy(TestCommodityUrlProvider.INSTANCE);
    public static final Lazy preCommodityUrl = LazyKt.lazy(PreCommodityUrlProvider.INSTANCE);
    public static final Lazy prodCommodityUrl = LazyKt.lazy(ProdCommodityUrlProvider.INSTANCE);

    public final String getTestCommodityUrl() {
        return (String)testCommodityUrl.getValue();
    }

    public static final Lazy testShelvesUrl = LazyKt.lazy(TestShelvesUrlProvider.INSTANCE);
    public static final Lazy preShelvesUrl = LazyKt.lazy(PreShelvesUrlProvider.INSTANCE);
    public static final Lazy prodShelvesUrl = LazyKt.lazy(ProdShelvesUrlProvider.INSTANCE);

    public final String getProdShelvesUrl() {
        return (String)prodShelvesUrl.getValue();
    }

    public final String getTestShelvesUrl() {
        return (String)testShelvesUrl.getValue();
    }

    @NotNull
    public final String getCurrentShelvesUrl() {
        return (String)currentShelvesUrl.getValue();
    }
    @NotNull
    public final String getNetBaseUrl() {
        return netBaseUrl;
    }
    @NotNull
    public final String getCnBaseUrl() {
        return cnBaseUrl;
    }
    @NotNull
    public final String getPreBaseUrl() {
        return preBaseUrl;
    }
    public final String getPreShelvesUrl() {
        return (String)preShelvesUrl.getValue();
    }

    public static final String preCommodityUrlOf(ApiConfig config) {
        return config.getPreCommodityUrl();
    }

    public static final String prodCommodityUrlOf(ApiConfig config) {
        return config.getProdCommodityUrl();
    }

    public static final String testCommodityUrlOf(ApiConfig config) {
        return config.getTestCommodityUrl();
    }

    public static final String preShelvesUrlOf(ApiConfig config) {
        return config.getPreShelvesUrl();
    }

    public static final String testShelvesUrlOf(ApiConfig config) {
        return config.getTestShelvesUrl();
    }

    public static final String prodShelvesUrlOf(ApiConfig config) {
        return config.getProdShelvesUrl();
    }
}
