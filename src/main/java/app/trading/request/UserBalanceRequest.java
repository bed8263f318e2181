/*
 * Points at userBalance in the df exchange v1 API on the exchange base URL, with reply decryption
 * supplied by the inherited base class.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取用户余额
 */
public final class UserBalanceRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/userBalance";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
