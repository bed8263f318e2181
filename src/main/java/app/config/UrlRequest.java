/*
 * A request whose target address is set at runtime through setUrlValue rather than fixed in the
 * class.
 */
package app.config;

import com.hy.trading.base.network.AbsBaseRequest;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class UrlRequest extends AbsBaseRequest {
    @NotNull
    public String urlValue = "";

    @Override
    @NotNull
    public String setBaseUrl() {
        // Supplies no base; the address text is whatever setUrl returns.
        return "";
    }

    public final void setUrlValue(@NotNull String urlValue) {
        // A null argument throws before anything is stored; urlValue stays empty until this runs.
        Intrinsics.checkNotNullParameter(urlValue, "<set-?>");
        this.urlValue = urlValue;
    }

    public UrlRequest() {
    }
    @Override
    @NotNull
    public String setUrl() {
        return this.urlValue;
    }
}
