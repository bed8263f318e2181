/*
 * Points a BaseTradingRequest at /pb/api/user/v1/faqList on the ApiUrls user base URL; any keyword
 * is not held here and must be supplied outside this class.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 常见问题列表（按关键字）
 */
public final class FaqListRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/faqList";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
