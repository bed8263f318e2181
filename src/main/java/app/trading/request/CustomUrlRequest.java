/*
 * Sends to whatever path setCustomUrl stored, with an empty base URL; customUrl is an empty string
 * until setCustomUrl is called, and getCustomUrl reads it back.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

public final class CustomUrlRequest extends BaseTradingRequest {

    @NotNull
    public String customUrl = "";

    @NotNull
    public final String getCustomUrl() {
        return customUrl;
    }

    public final void setCustomUrl(@NotNull String url) {
        customUrl = url;
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return "";
    }

    @NotNull
    @Override
    public String setUrl() {
        return customUrl;
    }
}
