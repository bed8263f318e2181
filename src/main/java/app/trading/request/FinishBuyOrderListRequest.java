/*
 * Points at getFinishBuyOrderList in the df exchange v1 API on the exchange base URL; the reply
 * passes through the shared BaseTradingRequest decryption.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询买家购买订单状态
 */
public final class FinishBuyOrderListRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/getFinishBuyOrderList";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
