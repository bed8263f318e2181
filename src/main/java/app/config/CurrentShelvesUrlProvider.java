/*
 * Chooses the shelves URL the app uses; ApiConfig.currentShelvesUrl runs it once and keeps the
 * result.
 */
package app.config;

import com.hy.trading.BuildConfig;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrentShelvesUrlProvider extends Lambda<String> implements Function0<String>{
    public static final CurrentShelvesUrlProvider INSTANCE = new CurrentShelvesUrlProvider();

    public CurrentShelvesUrlProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        String url;
        // With BuildConfig.DEBUG set the test URL wins; otherwise a comparison of two fixed
        // strings picks pre over prod.
        if (BuildConfig.DEBUG) {
            url = ApiConfig.testShelvesUrlOf(ApiConfig.INSTANCE);
        } else if (Intrinsics.areEqual("debug", "pre")) {
            url = ApiConfig.preShelvesUrlOf(ApiConfig.INSTANCE);
        } else {
            url = ApiConfig.prodShelvesUrlOf(ApiConfig.INSTANCE);
        }

        return url;
    }
}
