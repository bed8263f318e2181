/*
 * Targets orderStatus under the df exchange v1 API on the exchange base URL, with returned data
 * decoded by the shared base class.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询商品订单状态
 */
public final class OrderStatusRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/orderStatus";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
