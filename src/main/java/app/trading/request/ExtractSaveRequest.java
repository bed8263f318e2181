/*
 * Sends to the save path of the pt extractApply v1 API on the extract base URL; responses are
 * decoded by inherited BaseTradingRequest code.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 申请提取订单信息
 */
public final class ExtractSaveRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pt/api/extractApply/v1/save";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExtractUrl();
    }
}
