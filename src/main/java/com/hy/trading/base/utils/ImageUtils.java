/*
 * Decodes image files into bitmaps and compresses a bitmap into JPEG bytes under a byte limit by
 * searching over quality.
 */
package com.hy.trading.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class ImageUtils {

  public enum ImageType {
    TYPE_JPG("jpg"),
    TYPE_PNG("png"),
    TYPE_GIF("gif"),
    TYPE_TIFF("tiff"),
    TYPE_BMP("bmp"),
    TYPE_WEBP("webp"),
    TYPE_ICO("ico"),
    TYPE_UNKNOWN("unknown");

    public String value;

    ImageType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  public static Bitmap decodeFile(File image) {
    return image == null ? null : BitmapFactory.decodeFile(image.getAbsolutePath());
  }

  /**
   * compressToSize returns an empty array for any bitmap this reports as empty.
   */
  public static boolean isEmpty(final Bitmap src) {
    return src == null || src.getWidth() == 0 || src.getHeight() == 0;
  }

  /**
   * Quality 100 is kept if it already fits. Otherwise the search runs only when quality 0 comes in
   * strictly under maxSize; if it does not, the quality-0 bytes are returned even though they
   * reach or exceed the limit. The bitmap is recycled only after the bytes are copied out.
   */
  public static byte[] compressToSize(Bitmap bitmap, long maxSize, boolean isRecycle) {
    if (isEmpty(bitmap) || maxSize <= 0) {
      return new byte[0];
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int quality = 100;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);


    if (baos.size() > maxSize) {
      baos.reset();
      quality = 0;
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
      if (baos.size() < maxSize) {
        int left = 0;
        int right = 100;
        int mid = 0;
        // Binary search over quality 0..100 that stops early on an exact size match. With maxSize
        // 50,000: mid 50 gives 60,000, so right becomes 49; mid 24 gives 40,000, so left becomes
        // 25; this goes on until left meets right.
        while (left < right) {
          mid = (left + right) / 2;
          baos.reset();
          bitmap.compress(Bitmap.CompressFormat.JPEG, mid, baos);
          long size = baos.size();
          if (size == maxSize) {
            break;
          }

          if (size > maxSize) {
            right = mid - 1;
          } else {
            left = mid + 1;
          }
        }

        // When the last step lowered right, the stream holds an oversized result, so it is
        // recompressed at left.
        if (right == mid - 1) {
          baos.reset();
          bitmap.compress(Bitmap.CompressFormat.JPEG, left, baos);
        }

        byte[] byteArray = baos.toByteArray();
        // Recompresses at left, then lowers left by one, until the output fits maxSize.
        while (byteArray.length > maxSize) {
          baos.reset();
          bitmap.compress(Bitmap.CompressFormat.JPEG, left, baos);
          byteArray = baos.toByteArray();
          left--;
        }
      }
    }

    byte[] temp = baos.toByteArray();
    if (isRecycle && !bitmap.isRecycled()) {
      bitmap.recycle();
    }

    return temp;
  }
}
