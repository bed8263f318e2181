/*
 * Targets roleInfo under the df exchange v1 API on the exchange base URL; encrypted response data
 * is unpacked by the inherited base logic.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取回收角色列表
 */
public final class RoleInfoRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/roleInfo";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
