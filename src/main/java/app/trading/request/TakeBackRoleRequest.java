/*
 * Targets takeBackRole in the df exchange v1 API on the exchange base URL, with response
 * decryption inherited unchanged from BaseTradingRequest.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 角色回收
 */
public final class TakeBackRoleRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/takeBackRole";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
