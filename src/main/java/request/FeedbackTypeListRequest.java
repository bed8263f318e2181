/*
 * Points a BaseTradingRequest at /pb/api/user/v1/feedbackTypeList on the ApiUrls user base URL;
 * the class defines nothing but these two overrides.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 反馈类型列表
 */
public final class FeedbackTypeListRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/feedbackTypeList";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
