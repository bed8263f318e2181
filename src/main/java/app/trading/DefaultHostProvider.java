/*
 * Zero-argument function that ApiUrls wraps in a lazy to choose the default API host. A standby
 * host stored through StandbyHostStore wins; otherwise the host is chosen by build type.
 */
package app.trading;

import android.text.TextUtils;

import com.hy.trading.BuildConfig;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultHostProvider extends Lambda<String> implements Function0<String> {

    public static final DefaultHostProvider INSTANCE = new DefaultHostProvider();

    public DefaultHostProvider() {
        super(0);
    }
    @Override
    @NotNull
    public final String invoke() {
        String standbyHost = StandbyHostStore.instance.getStandbyHost();
        // Empty covers both "no live activity" and "nothing stored". Because isPrev is fixed as
        // "debug", the comparison with "pre" is false, and non-debug builds take the pro host.
        if(TextUtils.isEmpty(standbyHost)) {
            if(BuildConfig.DEBUG) {
                standbyHost = "https://exchange-api.service.example";
            }else {
                String isPrev = "debug";
                boolean isPre = Intrinsics.areEqual(isPrev, "pre");
                if(isPre) {
                    standbyHost = "https://exchange-api-pre.service.example";
                }else {
                    standbyHost = "https://exchange-api-pro.service.example";
                }
            }
        }

        return standbyHost;
    }
}
