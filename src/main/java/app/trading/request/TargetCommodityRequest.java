/*
 * Addresses targetCommodity under the df exchange v1 API, resolved on the exchange base URL,
 * decoding replies through the shared base class.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询商品信息
 */
public final class TargetCommodityRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/targetCommodity";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
