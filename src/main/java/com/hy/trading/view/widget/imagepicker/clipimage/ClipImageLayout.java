/*
 * A frame holding one full-size image view that fits the bitmap inside it. clip draws the frame
 * itself into a new square bitmap cut from the frame's centre.
 */
package com.hy.trading.view.widget.imagepicker.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 裁剪图片的视图：居中显示图片，clip() 取出视图中央的正方形区域。
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public Bitmap clip() {
        // The square's side is the shorter view side; before layout both sides are 0, and
        // createBitmap throws on a zero size.
        int size = Math.min(getWidth(), getHeight());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the canvas so the view's centre lands on the square's centre: a 1080x1920 view
        // gives size 1080 and a shift of (0, -420), dropping 420 pixels at the top and at the
        // bottom.
        canvas.translate(-(getWidth() - size) / 2f, -(getHeight() - size) / 2f);
        draw(canvas);
        return bitmap;
    }
}
