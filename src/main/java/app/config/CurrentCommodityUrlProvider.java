package app.config;

import com.hy.trading.BuildConfig;

import org.jetbrains.annotations.NotNull;

import function.Function0;
import runtime.Checks;
import runtime.Lambda;

public final class CurrentCommodityUrlProvider extends Lambda<String> implements Function0<String>{
    public static final CurrentCommodityUrlProvider INSTANCE = new CurrentCommodityUrlProvider();

    public CurrentCommodityUrlProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        String url;
        if (BuildConfig.DEBUG) {
            url = ApiConfig.testCommodityUrlOf(ApiConfig.INSTANCE);
        } else if (Checks.areEqual("debug", "pre")) {
            url = ApiConfig.preCommodityUrlOf(ApiConfig.INSTANCE);
        } else {
            url = ApiConfig.prodCommodityUrlOf(ApiConfig.INSTANCE);
        }

        return url;
    }
}
