/*
 * Requests generatePreSignedUrl from the df exchange v1 API on the exchange base URL; the reply is
 * decrypted by inherited BaseTradingRequest code.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 获取图片上传地址
 */
public final class PreSignedUrlRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/df/api/exchange/v1/generatePreSignedUrl";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
