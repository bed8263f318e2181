/*
 * Sends to modifyPrice in the df exchange v1 API, resolved on the exchange base URL from ApiUrls,
 * decoding replies through the base.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 修改商品价格
 */
public final class ModifyPriceRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/modifyPrice";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
