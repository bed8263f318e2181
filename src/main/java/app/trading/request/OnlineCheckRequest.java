/*
 * Points at onlineCheck under the pb h5sdk system v1 API, resolved against the user base URL
 * rather than the exchange one, with inherited decoding.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询服务是否在线
 */
public final class OnlineCheckRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/h5sdk/system/v1/onlineCheck";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getUserUrl();
    }
}
