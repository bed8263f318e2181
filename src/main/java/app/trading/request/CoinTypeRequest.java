/*
 * Points at coinType in the pb exchange v1 API on the exchange base URL; response data is
 * decrypted by the inherited base logic.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取支持的游戏币类型
 */
public final class CoinTypeRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/exchange/v1/coinType";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
