/*
 * Points at itemReject in the pb h5sdk exchange v1 API against the exchange base URL; reply
 * decoding is inherited from the base class.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 角色拒绝
 */
public final class ItemRejectRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/h5sdk/exchange/v1/itemReject";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
