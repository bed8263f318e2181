/*
 * Uses orderPlace in the df exchange v1 API against the exchange base URL; replies go through the
 * response decryption inherited from BaseTradingRequest.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 下单
 */
public final class OrderPlaceRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/orderPlace";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
