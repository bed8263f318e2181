/*
 * Thin static accessors for the OS release, default locale language, device brand and model, which
 * DeviceInfo uses to fill its device fields.
 */
package app.trading;

import android.os.Build;

import java.util.Locale;

public class BuildInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
       return Locale.getDefault().getLanguage() ;
    }

    public static String getBrand() {
        return   Build.BRAND ;
    }

    public static String getModel() {
        return   Build.MODEL ;
    }
}
