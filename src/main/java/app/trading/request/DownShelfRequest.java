/*
 * Sends to downShelf in the df exchange v1 API on the exchange base URL taken from ApiUrls,
 * decoding replies through the shared base.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 下架商品
 */
public final class DownShelfRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/downShelf";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
