/*
 * Renders an image view into a bitmap, inserts it into the MediaStore image collection, and shows
 * a long toast telling whether that worked.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.widget.ImageView;

public class SystemUtils {
    /** Saves what the view shows to the gallery and says whether it worked. */
    public static void saveImageToGallery(ImageView view, Activity activity) {
        String url = null;
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so that case is reported as a failure.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // insertImage returns null when the insert fails, which selects the failure message.
            url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "kyzh_qrcode_" + System.currentTimeMillis(), null);
        }
        ToastUtils.showL(activity, url != null ? "已保存到相册" : "保存失败");
    }
}
