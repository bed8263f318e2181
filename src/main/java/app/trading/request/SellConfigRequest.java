/*
 * Uses sellConfig in the pb exchange v1 API against the exchange base URL, with BaseTradingRequest
 * decrypting the data field of replies.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 卖家是否支持账号交易与端游交易
 */
public final class SellConfigRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/exchange/v1/sellConfig";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
