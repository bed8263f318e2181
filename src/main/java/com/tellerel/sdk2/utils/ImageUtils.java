/*
 * Downloads an image on a new thread for each call and posts the decoded bitmap to the activity's
 * UI thread for display. Failures are only logged.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tellerel.sdk2.utils.log.LogU;

import java.io.InputStream;
import java.net.URL;

/** Loads an image from its URL off the main thread and shows it in the view. */
public class ImageUtils {
    public static void loadImage(Activity activity, String url, ImageView view) {
        // With an empty URL or no view, no thread is started.
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and the view then keeps
                // whatever it showed before.
                if (bitmap != null) {
                    activity.runOnUiThread(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                LogU.getInstance("KyzhImage").e("loadImage " + url + ": " + e);
            }
        }).start();
    }
}
