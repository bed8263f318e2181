/*
 * Chooses the commodity URL the app uses; ApiConfig.currentCommodityUrl runs it once and caches
 * the answer.
 */
package app.config;

import com.hy.trading.BuildConfig;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrentCommodityUrlProvider extends Lambda<String> implements Function0<String>{
    public static final CurrentCommodityUrlProvider INSTANCE = new CurrentCommodityUrlProvider();

    public CurrentCommodityUrlProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        String url;
        // Debug builds take the test URL; otherwise a comparison of two fixed strings decides
        // between the pre and prod URLs.
        if (BuildConfig.DEBUG) {
            url = ApiConfig.testCommodityUrlOf(ApiConfig.INSTANCE);
        } else if (Intrinsics.areEqual("debug", "pre")) {
            url = ApiConfig.preCommodityUrlOf(ApiConfig.INSTANCE);
        } else {
            url = ApiConfig.prodCommodityUrlOf(ApiConfig.INSTANCE);
        }

        return url;
    }
}
