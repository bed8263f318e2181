/*
 * Targets the doTrack path of the pb eventTracking v1 API, resolved against the exchange base URL
 * from ApiUrls; replies use the inherited decoding.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 交易埋点
 */
public final class EventTrackingRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/eventTracking/v1/doTrack";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
