/*
 * Classifies the active network by its transport, checked in the order wifi, cellular, ethernet,
 * and returns the matching label for reporting.
 */
package app.trading;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * 当前网络类型（上报用）：wifi、mobile、ethernet、none 或 unknown。
 */
public final class NetType {

    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network or no capabilities all give "none". A network with
        // several transports, such as wifi plus cellular, reports the first match, "wifi".
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) return "none";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "mobile";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        return "unknown";
    }
}
