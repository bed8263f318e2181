/*
 * Supplies the v2 secretLogin path on the ApiUrls user base URL; it is the v2 counterpart of
 * SecretCodeLoginRequest, which uses the v1 path.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 游戏 SDK 密文登录（1.2）
 */
public final class SecretLoginRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v2/secretLogin";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
