/*
 * Crop screen that loads the image file named by the image_path extra into a ClipImageLayout. The
 * confirm button clips the image, saves the clip as a JPEG in the cache folder, returns RESULT_OK
 * with its path as the image_path extra and closes the screen. The back control closes without setting a result, so the caller receives the default
 * cancelled result.
 */
package com.hy.trading.view.widget.imagepicker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.trading.R;
import com.hy.trading.view.widget.imagepicker.clipimage.ClipImageLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropActivity extends ImageBaseActivity {

    public ClipImageLayout clipImageLayout;
    public LinearLayout backLayout;
    public TextView sureText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void initViews() {
        clipImageLayout = findViewById(R.id.clipImageLayout);
        backLayout = findViewById(R.id.ll_back);
        sureText = findViewById(R.id.tv_sure);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("image_path");
        Bitmap bitmap = loadBitmap(path);
        if (getIntent().hasExtra("update_gallery")) {
            getIntent().getBooleanExtra("update_gallery", true);
        }
        // If the file is missing or cannot be decoded, the clip view is left without an image
        // instead of crashing.
        if (bitmap != null) {
            clipImageLayout.setImageBitmap(bitmap);
        }
    }

    /**
     * Decodes the whole file with BitmapFactory and returns null if the file cannot be opened or
     * read, or if its data is not a decodable image.
     */
    public Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches by view id; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.tv_sure) {
            Bitmap clip = clipImageLayout.clip();
            String path = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg").getPath();
            try (FileOutputStream out = new FileOutputStream(path)) {
                clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
                Intent intent = new Intent();
                intent.putExtra("image_path", path);
                // Setting RESULT_OK with this intent lets the caller's onActivityResult read the
                // image_path extra.
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ll_back) {
            finish();
        }
    }
}
