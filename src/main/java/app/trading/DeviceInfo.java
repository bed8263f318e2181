/*
 * Collects device, app and user attributes in static fields and serializes them to JSON.
 * initDeviceInfo parses caller JSON for app version, user id, channel values and device id. It
 * then fills still-empty hardware fields from Build, the locale, the network type, the WebView
 * user agent and the screen size. buildDeviceInfo returns a flat JSON string of device fields,
 * while buildEventJson wraps caller parameters in a nested event envelope. Both builders read the
 * shared statics, so initDeviceInfo should run first, because the user agent and screen size are
 * only measured there.
 */
package app.trading;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.hy.trading.TradingSDKManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    @NotNull
    public static final DeviceInfo INSTANCE;
    @NotNull
    public static final String sdkVerKey = "sdk_ver";
    @NotNull
    public static final String appVerKey = "app_ver";
    @NotNull
    public static final String channelKey = "channel";
    @NotNull
    public static final String deviceKey = "device";
    @NotNull
    public static final String typeKey = "type";
    @NotNull
    public static final String modelKey = "model";
    @NotNull
    public static final String idKey = "id";
    @NotNull
    public static final String osKey = "os";
    @NotNull
    public static final String langKey = "lang";
    @NotNull
    public static final String netTypeKey = "net_type";
    @NotNull
    public static final String widthKey = "width";
    @NotNull
    public static final String heightKey = "height";
    @NotNull
    public static final String uaKey = "ua";
    @NotNull
    public static final String userKey = "user";
    @NotNull
    public static final String eventKey = "event";
    @NotNull
    public static final String nameKey = "name";
    @NotNull
    public static final String timeKey = "time";
    /**
     * Key under which buildEventJson nests the caller's parameters; the string is sent exactly as
     * written.
     */
    @NotNull
    public static final String propertiesKey = "properities";
    @NotNull
    public static final String timeDeployKey = "time_deploy";
    @NotNull
    public static final String resultKey = "result";
    @NotNull
    public static final String deviceIdKey = "deviceId";
    @NotNull
    public static final String numKey = "num";
    @NotNull
    public static final String gameIdKey = "game_id";
    @NotNull
    public static final String channelIdKey = "channel_ID";
    @NotNull
    public static final String customerChannelKey = "customerSdkChannel";

    /**
     * The class initializer sets the fields below to empty strings or 0, and that empty or 0 value
     * is what marks a field as not yet filled.
     */
    @Nullable
    public static String deviceId;
    @Nullable
    public static String model;
    @Nullable
    public static String osVersion;
    @Nullable
    public static String language;
    @Nullable
    public static String netType;


    @Nullable
    public static String appVersion;
    @Nullable
    public static String channel;
    @Nullable
    public static String channelId;
    @Nullable
    public static String customerChannel;

    @Nullable
    public static Integer screenWidth;
    @Nullable
    public static Integer screenHeight;
    @Nullable
    public static String userAgent;
    @Nullable
    public static String userId;
    @NotNull
    public static final String sdkInitEvent = "sdk_init";

    @Nullable
    public final String getAppVersion() {
        return appVersion;
    }

    public final void setAppVersion(@Nullable String appVersion) {
        // Writes the shared static field through the instance, so every reference sees the new
        // value.
        this.appVersion = appVersion;
    }

    @NotNull
    public final String getChannelKey() {
        return channelKey;
    }

    @NotNull
    public final String getSdkInitEvent() {
        return sdkInitEvent;
    }

    @NotNull
    public final String getDeviceIdKey() {
        return deviceIdKey;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @NotNull
    public final String getAppVerKey() {
        return appVerKey;
    }

    @NotNull
    public final String getGameIdKey() {
        return gameIdKey;
    }

    public final void setChannel(@Nullable String channel) {
        this.channel = channel;
    }

    @NotNull
    public final String getIdKey() {
        return idKey;
    }

    @NotNull
    public final String getNumKey() {
        return numKey;
    }

    @NotNull
    public final String getResultKey() {
        return resultKey;
    }

    @NotNull
    public final String getTimeDeployKey() {
        return timeDeployKey;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @NotNull
    public static final String gameAu;
    /**
     * Fills model, OS version, language and network type only while they are still empty, caching
     * them in the statics, and returns the JSON text. Unlike buildEventJson it adds channel_ID and
     * customerSdkChannel but no screen size or user agent. JSONObject.put drops a key whose value
     * is null, so a field set to null through a setter is left out.
     */
    @NotNull
    public final String buildDeviceInfo(@NotNull Activity activity) throws JSONException {
        Intrinsics.checkNotNullParameter(activity, "activity");
        JSONObject jsonObject = new JSONObject();
        if(TextUtils.isEmpty(model)) {
            String brand = BuildInfo.getBrand();
            // Both assignments give Build.BRAND; the cached model has the form brand:model, so
            // brand B and model M give B:M.
            brand = Build.BRAND;
            String modelName = BuildInfo.getModel();
            modelName = Build.MODEL;
            StringBuilder modelReference = new StringBuilder();
            modelReference.append(brand);
            modelReference.append(":");
            modelReference.append(modelName);
            model = modelReference.toString();
        }

        jsonObject.put(modelKey, model);
        jsonObject.put(idKey, deviceId);
        jsonObject.put(channelKey, channel);
        if(TextUtils.isEmpty(osVersion)) {
            osVersion = BuildInfo.getOsVersion();
            osVersion = Build.VERSION.RELEASE;
        }

        jsonObject.put(osKey, osVersion);

        if(TextUtils.isEmpty(language)) {
            language = BuildInfo.getLanguage();
        }

        jsonObject.put(langKey, language);

        if(TextUtils.isEmpty(netType)) {
            // Read once and cached; later connectivity changes are not reflected while netType
            // stays non-empty.
            netType = NetType.getNetType(activity);
        }

        jsonObject.put(netTypeKey, netType);
        jsonObject.put(channelIdKey, channelId);
        jsonObject.put(customerChannelKey, customerChannel);

        String strDeviceInfo = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(strDeviceInfo, "jsonObject.toString()");

        return strDeviceInfo;
    }


    /**
     * Returns a new envelope on each call: top-level SDK version, app version, channel and network
     * type, then device, user and event objects, with paramsJson under the properties key.
     */
    @NotNull
    public final JSONObject buildEventJson(@NotNull JSONObject paramsJson, @NotNull String eventName) throws JSONException {
        Intrinsics.checkNotNullParameter(paramsJson, "paramsJson");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        JSONObject jsonObject = new JSONObject();
        // 基础参数
        jsonObject.put(sdkVerKey, "1.7.5.1");
        // These values come from initDeviceInfo or the setters; netType stays empty unless
        // initDeviceInfo or buildDeviceInfo has already run.
        jsonObject.put(appVerKey, appVersion);
        jsonObject.put(channelKey, channel);
        jsonObject.put(netTypeKey, netType);

        // 设备信息
        JSONObject deviceObject = new JSONObject();

        deviceObject.put(typeKey, "Android");
        deviceObject.put(modelKey, model);
        deviceObject.put(idKey, deviceId);
        deviceObject.put(osKey, osVersion);
        // Width and height stay 0 and ua stays empty until initDeviceInfo measures them; a failed
        // measurement leaves -1.
        deviceObject.put(widthKey, screenWidth);
        deviceObject.put(heightKey, screenHeight);
        deviceObject.put(langKey, language);
        deviceObject.put(uaKey, userAgent);
        jsonObject.put(deviceKey, deviceObject);

        // 用户信息
        JSONObject userObject = new JSONObject();
        // An empty user id is replaced by "0" and stored back, so later events also send "0" until
        // initDeviceInfo or setUserId changes it.
        if (TextUtils.isEmpty(userId)) {
            userId ="0";
        }
        userObject.put(idKey, userId);
        jsonObject.put(userKey, userObject);

        // 事件信息
        JSONObject eventObject = new JSONObject();
        eventObject.put(nameKey, eventName);
        eventObject.put(typeKey, "track");
        long timestamp = System.currentTimeMillis();
        // Seconds since the epoch, truncated: 1234567890 ms gives 1234567 s.
        eventObject.put(timeKey, timestamp / 1000);
        jsonObject.put(eventKey, eventObject);

        jsonObject.put(propertiesKey, paramsJson);

        return jsonObject;
    }

    @NotNull
    public final String getGameAu() {
        return gameAu;
    }
    public DeviceInfo() { }

    /**
     * Throws on null arguments, then parses dataJson. optString returns an empty string for a
     * missing key, so an absent key overwrites any earlier value with an empty string. Non-JSON
     * input throws before any field is assigned and is only logged.
     */
    public final void initDeviceInfo(@NotNull String dataJson, @NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(dataJson, "dataJson");
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            appVersion = jsonObject.optString(appVerKey);
            userId = jsonObject.optString(idKey);
            channel = jsonObject.optString(channelKey);
            deviceId = jsonObject.optString(deviceIdKey);
            channelId = jsonObject.optString(channelIdKey);
            customerChannel = jsonObject.optString(customerChannelKey);
            // Same lazy fill as buildDeviceInfo, so whichever runs first caches model, OS version,
            // language and network type for the other.
            if(TextUtils.isEmpty(model)) {
                String brand = BuildInfo.getBrand();
                brand = Build.BRAND;
                String modelName = BuildInfo.getModel();
                modelName = Build.MODEL;
                StringBuilder modelReference = new StringBuilder();
                modelReference.append(brand);
                modelReference.append(":");
                modelReference.append(modelName);
                model = modelReference.toString();
            }

            if(TextUtils.isEmpty(osVersion)) {
                osVersion = BuildInfo.getOsVersion();
                osVersion = Build.VERSION.RELEASE;
            }

            if(TextUtils.isEmpty(language)) {
                language = BuildInfo.getLanguage();
            }

            if(TextUtils.isEmpty(netType)) {
                netType = NetType.getNetType(activity);
            }

            if(TextUtils.isEmpty(userAgent)) {
                // The default WebView user agent is URL-encoded as UTF-8 before caching, so spaces
                // become + and slashes become %2F in the ua that is sent.
                userAgent = URLEncoder.encode(WebSettings.getDefaultUserAgent(activity), StandardCharsets.UTF_8.name());
            }

            // Measured only while the value is exactly 0, its initial state; a -1 from ScreenSize
            // is kept and never retried, and a null is never replaced.
            if(screenWidth != null && screenWidth == 0) {
                screenWidth = ScreenSize.getScreenWidth(activity);
            }

            if(screenHeight != null && screenHeight == 0) {
                screenHeight = ScreenSize.getScreenHeight(activity);
            }
        }catch (Exception e) {
            e.printStackTrace();
            String tag = TradingSDKManager.INSTANCE.getTag();
            e.printStackTrace();
            Object logString = Unit.INSTANCE;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("initDeviceInfo:").append(logString);
            Log.d(tag, logBuilder.toString());
        }
    }

    static {
        DeviceInfo deviceInfo = new DeviceInfo();
        INSTANCE = deviceInfo;
        gameAu = "game_AU";
        deviceId = "";
        model = "";
        osVersion = "";
        language = "";
        netType = "";

        appVersion = "";
        channel = "";
        channelId = "";
        customerChannel = "";

        screenWidth = 0;
        screenHeight = 0;
        userAgent = "";
        userId = "";

    }
}
