/*
 * Holds the process-wide API endpoints in static strings: a base URL plus four endpoints built
 * from it by appending /user, /exchange, /pay and /extract. The class initializer resolves the
 * base once through a Kotlin lazy backed by DefaultHostProvider and then builds the derived URLs.
 * switchToPro and setBaseUrl each replace the base and rebuild all four derived URLs the same way.
 * primaryHost and backupHost are fixed at class load and do not follow baseUrl.
 */
package app.trading;

import org.jetbrains.annotations.NotNull;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ApiUrls {

    @NotNull
    public static final ApiUrls instance;
    /**
     * Caches the first result of DefaultHostProvider for the life of the class, so a standby host
     * stored after the first read does not change getDefaultHost.
     */
    public static final Lazy defaultHostLazy;

    @NotNull
    public static String baseUrl;

    @NotNull
    public static String exchangeUrl;

    @NotNull
    public static String extractUrl;

    @NotNull
    public static String payUrl;

    @NotNull
    public static String backupHost;

    @NotNull
    public static String primaryHost;

    @NotNull
    public static String userUrl;

    static {
        ApiUrls apiUrls = new ApiUrls();
        instance = apiUrls;

        // Must be assigned before getDefaultHost runs on the next line. A stored standby host is
        // only found here if AppContext already holds a live current activity.
        defaultHostLazy = LazyKt.lazy(DefaultHostProvider.INSTANCE);
        baseUrl = apiUrls.getDefaultHost();
        // For a base H this yields H/user; the suffix is appended as is, so a base ending in a
        // slash gives H//user.
        StringBuilder userBuilder = new StringBuilder();
        userBuilder.append(baseUrl);
        userBuilder.append("/user");
        userUrl = userBuilder.toString();
        StringBuilder exchangeBuilder = new StringBuilder();
        exchangeBuilder.append(baseUrl);
        exchangeBuilder.append("/exchange");
        exchangeUrl = exchangeBuilder.toString();
        StringBuilder payBuilder = new StringBuilder();
        payBuilder.append(baseUrl);
        payBuilder.append("/pay");
        payUrl = payBuilder.toString();
        StringBuilder extractBuilder = new StringBuilder();
        extractBuilder.append(baseUrl);
        extractBuilder.append("/extract");
        extractUrl = extractBuilder.toString();
        primaryHost = "https://api.primary.example";
        backupHost = "https://api.backup.example";
    }

    @NotNull
    public final String getBackupHost() {
        return backupHost;
    }

    @NotNull
    public final String getBaseUrl() {
        return baseUrl;
    }

    @NotNull
    public final String getExchangeUrl() {
        return exchangeUrl;
    }

    @NotNull
    public final String getExtractUrl() {
        return extractUrl;
    }

    @NotNull
    public final String getPayUrl() {
        return payUrl;
    }

    @NotNull
    public final String getPrimaryHost() {
        return primaryHost;
    }

    @NotNull
    public final String getUserUrl() {
        return userUrl;
    }

    /**
     * Points the base at the same pro host that DefaultHostProvider picks for non-debug builds,
     * then rebuilds the four derived URLs.
     */
    public final void switchToPro() {
        baseUrl = "https://exchange-api-pro.service.example";
        StringBuilder userBuilder = new StringBuilder();
        userBuilder.append(baseUrl);
        userBuilder.append("/user");
        userUrl = userBuilder.toString();
        StringBuilder exchangeBuilder = new StringBuilder();
        exchangeBuilder.append(baseUrl);
        exchangeBuilder.append("/exchange");
        exchangeUrl = exchangeBuilder.toString();
        StringBuilder payBuilder = new StringBuilder();
        payBuilder.append(baseUrl);
        payBuilder.append("/pay");
        payUrl = payBuilder.toString();
        StringBuilder extractBuilder = new StringBuilder();
        extractBuilder.append(baseUrl);
        extractBuilder.append("/extract");
        extractUrl = extractBuilder.toString();
    }

    /**
     * Throws on a null url before any field changes; any non-null string is accepted without a
     * format check.
     */
    public final void setBaseUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "baseUrl");
        baseUrl = url;
        StringBuilder userBuilder = new StringBuilder();
        userBuilder.append(baseUrl);
        userBuilder.append("/user");
        userUrl = userBuilder.toString();
        StringBuilder exchangeBuilder = new StringBuilder();
        exchangeBuilder.append(baseUrl);
        exchangeBuilder.append("/exchange");
        exchangeUrl = exchangeBuilder.toString();
        StringBuilder payBuilder = new StringBuilder();
        payBuilder.append(baseUrl);
        payBuilder.append("/pay");
        payUrl = payBuilder.toString();
        StringBuilder extractBuilder = new StringBuilder();
        extractBuilder.append(baseUrl);
        extractBuilder.append("/extract");
        extractUrl = extractBuilder.toString();
    }

    public final String getDefaultHost() {
        return (String)defaultHostLazy.getValue();
    }

}
