/*
 * Pairs the general base URL from ApiUrls with a path set through setOverrideUrl; until that call
 * the path is an empty string.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

public final class OverrideUrlRequest extends BaseTradingRequest {

    @NotNull
    public String overrideUrl = "";

    public final void setOverrideUrl(@NotNull String url) {
        overrideUrl = url;
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getBaseUrl();
    }

    @NotNull
    @Override
    public String setUrl() {
        return overrideUrl;
    }
}
