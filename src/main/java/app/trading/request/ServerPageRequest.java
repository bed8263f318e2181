/*
 * Requests serverPage from the pb exchange v1 API on the exchange base URL, leaving reply
 * decryption to the inherited BaseTradingRequest code.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取游戏大区信息
 */
public final class ServerPageRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/exchange/v1/serverPage";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
