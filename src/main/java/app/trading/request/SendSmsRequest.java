/*
 * Points at sendSms in the pb user v1 API on the user base URL; replies use the decoding inherited
 * from the base.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取短信验证码
 */
public final class SendSmsRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/sendSms";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
