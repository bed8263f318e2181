/*
 * Addresses publishCoin in the df exchange v1 API, resolved on the exchange base URL, with reply
 * decoding inherited from BaseTradingRequest.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 发布游戏币商品
 */
public final class PublishCoinRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/publishCoin";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
