/*
 * Addresses onShelfLimit in the pb exchange v1 API through the exchange base URL, with response
 * decryption supplied by the inherited base class.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 上架商品配置限制
 */
public final class OnShelfLimitRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/exchange/v1/onShelfLimit";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
