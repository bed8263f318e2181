/*
 * Targets the page path of the pt extractApply v1 API against the extract base URL;
 * BaseTradingRequest decrypts whatever data comes back.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取提取订单列表
 */
public final class ExtractPageRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pt/api/extractApply/v1/page";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExtractUrl();
    }
}
