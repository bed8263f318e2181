/*
 * Fetches through the commodityInfo path of the df exchange v1 API, using the exchange base URL
 * and the inherited response decryption.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 商品详情
 */
public final class CommodityInfoRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/commodityInfo";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
