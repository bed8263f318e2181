/*
 * Addresses the redPoint path in the pt extractApply v1 API through the extract base URL, sharing
 * the base class response decryption.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 请求红点配置信息
 */
public final class ExtractRedPointRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pt/api/extractApply/v1/redPoint";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExtractUrl();
    }
}
