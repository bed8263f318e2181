/*
 * Supplies the /pb/api/user/v1/grayCheck path, on the same ApiUrls user base URL as the account
 * requests, for the startup check.
 */
package startup;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * SDK 启动检查：是否走灰度环境（data 为 Boolean）
 */
public final class SdkInitRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v1/grayCheck";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
