/*
 * Sends to publishAccount under the df exchange v1 API on the exchange base URL;
 * BaseTradingRequest handles decryption of whatever data returns.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 发布账号商品-不带商品id
 */
public final class PublishAccountRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/publishAccount";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
