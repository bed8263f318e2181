/*
 * Requests marqueeList from the pb exchange v1 API on the exchange base URL, leaving response
 * decryption to the inherited BaseTradingRequest logic.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 交易页跑马列表
 */
public final class MarqueeListRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/exchange/v1/marqueeList";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
