/*
 * Persists a standby API host string in a private SharedPreferences file, which getStandbyHost and
 * setStandbyHost reach through AppContext's current Activity. DefaultHostProvider reads the value
 * when ApiUrls resolves its default host. Both methods touch storage only when that Activity is
 * non-null, not finishing and not destroyed. Otherwise the read yields an empty string and the
 * write is skipped with no signal.
 */
package app.trading;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class StandbyHostStore {

    @NotNull
    public static final StandbyHostStore instance;

    public final SharedPreferences getSharedPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences("xqhy_trading_SDK", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sp, "context.getSharedPrefere\u2026DK, Context.MODE_PRIVATE)");
        return sp;
    }

    public final SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    @NotNull
    public final String getStandbyHost() {
        Activity activity = AppContext.instance.getCurrentActivity();

        // The empty string is the result for every case in which no live activity is available.
        String tradingSDKStandbyHost = "";
        if (activity != null) {
            AppContext appContext = AppContext.instance;
            Activity activity2 = appContext.getCurrentActivity();
            Intrinsics.checkNotNull(activity2);
            if (!activity2.isDestroyed()) {
                Activity activity3 = appContext.getCurrentActivity();
                Intrinsics.checkNotNull(activity3);
                if (!activity3.isFinishing()) {
                    Activity activity4 = appContext.getCurrentActivity();
                    Intrinsics.checkNotNull(activity4);
                    // A missing key and a stored null both come back as an empty string, which
                    // DefaultHostProvider treats as no standby host.
                    tradingSDKStandbyHost = getSharedPreferences(activity4).getString("tradingSDK_standbyHost", "");
                    if (tradingSDKStandbyHost == null) {
                        tradingSDKStandbyHost = "";
                    }
                }
            }
        }

        return tradingSDKStandbyHost;
    }


    public final void setStandbyHost(@NotNull String standbyHost) {
        Intrinsics.checkNotNullParameter(standbyHost, "standbyHost");

        Activity activity = AppContext.instance.getCurrentActivity();
        if (activity != null) {
            if ((activity.isFinishing() == false) && (activity.isDestroyed() == false)) {

                SharedPreferences.Editor editor = StandbyHostStore.instance.getEditor(activity);
                editor.putString("tradingSDK_standbyHost", standbyHost);
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored.
                editor.commit();
            }
        }
    }
    static {
        StandbyHostStore standbyHostStore = new StandbyHostStore();
        instance = standbyHostStore;
    }

}
