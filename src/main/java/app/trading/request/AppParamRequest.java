/*
 * Points a trading request at the appParam path of the pb user v1 API, resolved against the user
 * base URL from ApiUrls.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

public final class AppParamRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/appParam";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
