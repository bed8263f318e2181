package app.trading;

import org.jetbrains.annotations.NotNull;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ApiUrls {

    @NotNull
    public static final ApiUrls instance;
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
        ApiUrls apiParam = new ApiUrls();
        instance = apiParam;

        defaultHostLazy = LazyKt.lazy(DefaultHostProvider.INSTANCE);
        baseUrl = apiParam.getDefaultHost();
        StringBuilder userBuilder = new StringBuilder();
        userBuilder.append(baseUrl);
        userBuilder.append("/user");
        userUrl = userBuilder.toString();
        StringBuilder accountBuilder = new StringBuilder();
        accountBuilder.append(baseUrl);
        accountBuilder.append("/exchange");
        exchangeUrl = accountBuilder.toString();
        StringBuilder apInviteBuilder = new StringBuilder();
        apInviteBuilder.append(baseUrl);
        apInviteBuilder.append("/pay");
        payUrl = apInviteBuilder.toString();
        StringBuilder drawalBuilder = new StringBuilder();
        drawalBuilder.append(baseUrl);
        drawalBuilder.append("/extract");
        extractUrl = drawalBuilder.toString();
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

    public final void switchToPro() {
        baseUrl = "https://exchange-api-pro.service.example";
        StringBuilder userBuilder = new StringBuilder();
        userBuilder.append(baseUrl);
        userBuilder.append("/user");
        userUrl = userBuilder.toString();
        StringBuilder accountBuilder = new StringBuilder();
        accountBuilder.append(baseUrl);
        accountBuilder.append("/exchange");
        exchangeUrl = accountBuilder.toString();
        StringBuilder apInviteBuilder = new StringBuilder();
        apInviteBuilder.append(baseUrl);
        apInviteBuilder.append("/pay");
        payUrl = apInviteBuilder.toString();
        StringBuilder drawalBuilder = new StringBuilder();
        drawalBuilder.append(baseUrl);
        drawalBuilder.append("/extract");
        extractUrl = drawalBuilder.toString();
    }

    public final void setBaseUrl(@NotNull String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "baseUrl");
        baseUrl = paramString;
        StringBuilder userBuilder = new StringBuilder();
        userBuilder.append(baseUrl);
        userBuilder.append("/user");
        userUrl = userBuilder.toString();
        StringBuilder accountBuilder = new StringBuilder();
        accountBuilder.append(baseUrl);
        accountBuilder.append("/exchange");
        exchangeUrl = accountBuilder.toString();
        StringBuilder apInviteBuilder = new StringBuilder();
        apInviteBuilder.append(baseUrl);
        apInviteBuilder.append("/pay");
        payUrl = apInviteBuilder.toString();
        StringBuilder drawalBuilder = new StringBuilder();
        drawalBuilder.append(baseUrl);
        drawalBuilder.append("/extract");
        extractUrl = drawalBuilder.toString();
    }

    public final String getDefaultHost() {
        return (String)defaultHostLazy.getValue();
    }

}
