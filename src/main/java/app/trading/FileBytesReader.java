/*
 * Reads a whole file into a byte array sized from File.length(), returning null instead of
 * throwing when opening or reading fails.
 */
package app.trading;

import java.io.File;
import java.io.FileInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FileBytesReader {

    @NotNull
    public static final FileBytesReader instance;

    @Nullable
    public final byte[] readFileBytes(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        byte[] byteArr = null;

        try {
            FileInputStream fis = new FileInputStream(file);
            // An empty file gives a zero-length array rather than null; FileReadTask reports that
            // case as an error.
            byte[] by = new byte[(int)file.length()];
            fis.read(by);
            byteArr = by;
            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Null is the only failure signal returned to callers.
            byteArr = null;
        }
        return byteArr;
    }
    static {
        FileBytesReader fileBytesReader = new FileBytesReader();
        instance = fileBytesReader;
    }
    public FileBytesReader() { }
}
