/*
 * Points a BaseTradingRequest at /pb/api/user/v1/bindPhone on the user base URL from ApiUrls; it
 * only supplies the endpoint and keeps no state.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 绑定手机号
 */
public final class BindPhoneRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/bindPhone";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
