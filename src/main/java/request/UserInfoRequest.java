/*
 * Points a BaseTradingRequest at /pb/api/user/v1/userInfo on the ApiUrls user base URL; the class
 * defines only the endpoint and keeps no fields.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 获取用户信息
 */
public final class UserInfoRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/userInfo";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
