/*
 * Supplies the /pb/api/user/v1/feedback path on the ApiUrls user base URL to BaseTradingRequest;
 * the class defines only the endpoint and no fields.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 提交用户反馈
 */
public final class FeedbackRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/feedback";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
