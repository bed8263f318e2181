/*
 * Targets an endpoint on the pay base URL from ApiUrls whose path is stored Base64-encoded and
 * decoded again on every setUrl call.
 */
package app.trading.request;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

import app.trading.ApiUrls;

public final class EncodedPathRequest extends BaseTradingRequest {

    @NotNull
    @Override
    public String setUrl() {
        // the path is kept Base64-encoded
        String path = "L3B0L2FwaS9wYXkvdjEvd2FwL2FsaXBheQ==";
        byte[] bytes = path.getBytes(StandardCharsets.UTF_8);
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and setUrl
        // does not catch it.
        byte[] decode = Base64.decode(bytes, Base64.NO_WRAP);
        return new String(decode, StandardCharsets.UTF_8);
    }

    @NotNull
    @Override
    public String setBaseUrl() {
        return ApiUrls.instance.getPayUrl();
    }
}
