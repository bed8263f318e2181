/*
 * Supplies the v2 gameTokenLogin path on the ApiUrls user base URL; it differs from
 * GameTokenLoginRequest only in using v2 in place of v1.
 */
package request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;
import app.trading.request.BaseTradingRequest;

/**
 * 游戏 token 登录（1.2，JSON）
 */
public final class GameTokenJsonLoginRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/user/v2/gameTokenLogin";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
