/*
 * Points at the cancel path of the pt extractApply v1 API on the extract base URL, with
 * BaseTradingRequest handling response decryption.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 取消提取订单
 */
public final class ExtractCancelRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pt/api/extractApply/v1/cancel";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExtractUrl();
    }
}
