/*
 * Catalogue of SDK error codes and user-facing messages in static fields, set in the class
 * initializer and read through the singleton's getters. Three codes pair with messages: -100 for
 * interface data errors, -200 for file upload errors and -300 for rejected map parameters. The
 * init-in-progress and init-parameter messages have no code of their own.
 */
package app.trading;

import org.jetbrains.annotations.NotNull;

public final class ErrorCodes {
    @NotNull
    public static final ErrorCodes instance;

    /**
     * Public and non-final, so other code can reassign it; the class initializer sets it again to
     * the same -100.
     */
    public static int interfaceErrorCode = -100;
    @NotNull
    public static String interfaceErrorMessage;
    public static int uploadErrorCode = -200;
    @NotNull
    public static String uploadErrorMessage;
    @NotNull
    public static String initInProgressMessage;
    @NotNull
    public static String initParamErrorMessage;

    public static int mapParamErrorCode = -300;
    @NotNull
    public static String mapParamErrorMessage;

    @NotNull
    public final String getInterfaceErrorMessage() {
        return interfaceErrorMessage;
    }

    public final int getInterfaceErrorCode() {
        return interfaceErrorCode;
    }

    @NotNull
    public final String getInitParamErrorMessage() {
        return initParamErrorMessage;
    }

    public final int getUploadErrorCode() {
        return uploadErrorCode;
    }

    @NotNull
    public final String getUploadErrorMessage() {
        return uploadErrorMessage;
    }

    @NotNull
    public final String getInitInProgressMessage() {
        return initInProgressMessage;
    }

    public final int getMapParamErrorCode() {
        return mapParamErrorCode;
    }

    @NotNull
    public final String getMapParamErrorMessage() {
        return mapParamErrorMessage;
    }
    static {
        ErrorCodes errorCodes = new ErrorCodes();
        instance = errorCodes;
        interfaceErrorCode = -100;
        interfaceErrorMessage = "接口数据错误，请稍后重试";

        uploadErrorCode = -200;
        uploadErrorMessage = "文件上传出错，请稍后重试";

        initInProgressMessage = "SDK初始化进行中或已经成功初始化";

        initParamErrorMessage = "SDK初始化参数异常";

        mapParamErrorCode = -300;
        // Message for a rejected parameter map; its text says the map may not contain a sign
        // parameter.
        mapParamErrorMessage = "Map参数异常，不可包含sign参数";
    }
    public ErrorCodes() { }
}
