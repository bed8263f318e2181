/*
 * Targets checkUser in the df exchange v1 API against the exchange base URL, with replies
 * decrypted by the shared BaseTradingRequest logic.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询用户是否有出售功能
 */
public final class CheckUserRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/checkUser";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
