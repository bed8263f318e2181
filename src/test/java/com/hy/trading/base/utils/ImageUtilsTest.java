/*
 * Writes a seeded random-noise PNG to a temp file, decodes it with ImageUtils.decodeFile, and
 * checks that compressToSize returns JPEG bytes under the limit while recycling the decoded
 * bitmap.
 */
package com.hy.trading.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void decodedFileIsCompressedUnderTheLimit() throws Exception {
        // Random pixels resist compression, so the 40,000-byte limit really forces quality down.
        // Seed 1 keeps the image the same on every run.
        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap bitmap = ImageUtils.decodeFile(file);
        assertEquals(300, bitmap.getWidth());

        byte[] jpeg = ImageUtils.compressToSize(bitmap, 40_000, true);
        // The lower bound of 20,000 checks that the result is not squeezed far below the 40,000
        // limit.
        assertTrue(jpeg.length + " bytes", jpeg.length <= 40_000 && jpeg.length > 20_000);
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertTrue(bitmap.isRecycled());
        file.delete();
    }
}
