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
    public final byte[] readFileBytes(@NotNull File paramFile) {
        Intrinsics.checkNotNullParameter(paramFile, "file");
        byte[] byteArr = null;

        try {
            FileInputStream fis = new FileInputStream(paramFile);
            byte[] by = new byte[(int)paramFile.length()];
            fis.read(by);
            byteArr = by;
            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            byteArr = null;
        }
        return byteArr;
    }
    static {
        FileBytesReader fileByteRead = new FileBytesReader();
        instance = fileByteRead;
    }
    public FileBytesReader() { }
}
