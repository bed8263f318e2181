package com.tellerel.sdk2.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.tellerel.sdk2.init.KyzhSdk;

/** The SDK's accent colour and the look of a chosen item. */
public class StyleUtil {
    public static int getBtnBgColor() {
        return KyzhSdk.app.getColor(CPResourceUtil.getColorId("kyzh_btn_bg"));
    }

    public static void setTextStyle(TextView view) {
        view.setBackgroundTintList(ColorStateList.valueOf(getBtnBgColor()));
        view.setTextColor(Color.WHITE);
    }
}
