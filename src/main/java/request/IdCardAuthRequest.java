/*
 * Supplies the /pb/api/user/v1/idCardAuth path and the ApiUrls user base URL to
 * BaseTradingRequest; the class defines only the endpoint.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 身份证实名认证
 */
public final class IdCardAuthRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/idCardAuth";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
