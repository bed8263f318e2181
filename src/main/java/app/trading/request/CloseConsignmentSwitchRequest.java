/*
 * Addresses closeConsignmentSwitch under the df exchange v1 API, resolved on the exchange base URL
 * from ApiUrls; decoding of replies is inherited unchanged.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询卖家的自宝开关是否关闭
 */
public final class CloseConsignmentSwitchRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/closeConsignmentSwitch";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
