// Stand-in for the device's media store (MediaStore), which Robolectric lacks: a content provider for the "media"
// authority that lists the files of a folder (stubs/media) as the device's images (.png, .jpg) or, for a video URI,
// its videos (.mp4), with each file's path in the _data column; an image saved to it is written to target/gallery.
// The start registers it for the image picker and the saved QR image.
package com.hy.trading.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class DeviceMedia extends ContentProvider {
    public static File folder = new File("stubs/media");
    /** Where images saved to the gallery are written, one file for each insert. */
    public static File saved = new File("target/gallery");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        boolean video = uri.getPathSegments().contains("video");
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        File[] files = folder.listFiles();
        if (files == null) return cursor;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            boolean isVideo = name.endsWith(".mp4"), isImage = name.endsWith(".png") || name.endsWith(".jpg");
            if (video ? isVideo : isImage) cursor.addRow(new Object[] {f.getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        saved.mkdirs();
        String[] names = saved.list();
        return ContentUris.withAppendedId(uri, names == null ? 1 : names.length + 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(saved, uri.getLastPathSegment() + ".jpg");
        System.out.println("gallery <- " + file);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
