/*
 * Requests the config path of the pt extractApply v1 API from the extract base URL; replies are
 * decrypted by the inherited base.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

public final class ExtractConfigRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pt/api/extractApply/v1/config";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExtractUrl();
    }
}
