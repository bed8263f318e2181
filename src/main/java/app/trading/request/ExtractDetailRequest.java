/*
 * Uses the detail path under the pt extractApply v1 API, resolved on the extract base URL, with
 * response decoding inherited from BaseTradingRequest.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取提取订单详情
 */
public final class ExtractDetailRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pt/api/extractApply/v1/detail";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExtractUrl();
    }
}
