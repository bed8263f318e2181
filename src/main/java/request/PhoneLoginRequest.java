/*
 * Supplies the /pb/api/user/v1/phoneLogin path on the ApiUrls user base URL to BaseTradingRequest;
 * the class defines only these two overrides.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 手机验证码登录
 */
public final class PhoneLoginRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/phoneLogin";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
