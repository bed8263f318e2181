/*
 * Points a BaseTradingRequest at the /pb/api/user/v1/authCheck path on the user base URL from
 * ApiUrls; the class holds no fields or parameters of its own.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 查询是否已实名认证
 */
public final class AuthCheckRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/authCheck";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
