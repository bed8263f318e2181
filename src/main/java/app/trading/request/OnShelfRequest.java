/*
 * Names the onShelf path of the df exchange v1 API on the exchange base URL; BaseTradingRequest
 * decodes what comes back.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 商品上架
 */
public final class OnShelfRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/onShelf";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
