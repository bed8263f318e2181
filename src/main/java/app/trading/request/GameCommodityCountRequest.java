/*
 * Targets the game/gameCommodityCount path, one level deeper under the pb exchange v1 API, on the
 * exchange base URL with inherited response decoding.
 */
package app.trading.request;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

/**
 * 查询端游商品数量
 */
public final class GameCommodityCountRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        return "/pb/api/exchange/v1/game/gameCommodityCount";
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getExchangeUrl();
    }
}
