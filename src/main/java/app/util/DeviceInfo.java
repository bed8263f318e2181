/*
 * Reads device brand, model, OS release and default language, giving an empty string if a read
 * throws. It also checks the phone-state permission before using the telephony service.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.compat.PermissionCompat;

/**
 * 设备信息的工具类
 * <p>
 */
public class DeviceInfo {

    public static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception ex) {
        }

        return brand;
    }

    public static String getModel() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception ex) {
        }

        return model;
    }

    public static String getOsVersion() {
        String osVersion = "";

        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception ex) {
        }

        return osVersion;
    }

    /**
     * getLanguage gives the lowercase language code of the default locale, such as "en", not a
     * display name.
     */
    public static String getLanguage() {
        String lan = "";
        try {
            lan = Locale.getDefault().getLanguage();
        } catch (Exception ex) {
        }

        return lan;
    }

    public static String getImei(Context context) {
        // Without READ_PHONE_STATE granted, this returns an empty string before getSystemService
        // is called.
        if (PermissionCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return null;
    }
}
