/*
 * Targets myCommodity under the df exchange v1 API with the exchange base URL; any encrypted data
 * in replies is decoded by BaseTradingRequest.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询自己售卖中的商品列表
 */
public final class MyCommodityRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/myCommodity";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
