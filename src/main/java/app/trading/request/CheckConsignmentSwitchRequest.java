/*
 * Requests the checkConsignmentSwitch endpoint under the df exchange v1 API on the exchange base
 * URL; its reply goes through BaseTradingRequest decoding.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 检查代售开关是否打开
 */
public final class CheckConsignmentSwitchRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/checkConsignmentSwitch";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
