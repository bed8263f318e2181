/*
 * Supplies the /pb/api/user/v1/checkBindPhone path and the ApiUrls user base URL to
 * BaseTradingRequest; no fields or parameters live in this class.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 查询是否已绑定手机号
 */
public final class CheckBindPhoneRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/checkBindPhone";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
