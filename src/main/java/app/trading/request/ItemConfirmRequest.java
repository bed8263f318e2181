/*
 * Uses itemConfirm under the pb h5sdk exchange v1 API, resolved on the exchange base URL, with
 * responses decrypted by BaseTradingRequest.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 角色确认
 */
public final class ItemConfirmRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/h5sdk/exchange/v1/itemConfirm";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
