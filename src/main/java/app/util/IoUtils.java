/*
 * Small file helpers: one joins every line of a reader into a single string, one writes a string
 * to a path after creating its parent folders, and one checks that a file exists and records an
 * install failure in the shared update state when it does not.
 */
package app.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import my.alvinex.update.ConfigInfo;

public class IoUtils {

    public static String readAll(final BufferedReader reader) {

        String json = "";

        if (reader == null) {
            Logger.logError("读取JSON错误");
            return json;
        }

        try {
            for ( ; ; ) {
                String line = reader.readLine();
                if (line == null)
                    break;
                // readLine drops line terminators, so lines are joined with no separator; the
                // lines "{"a":" and "1}" give "{"a":1}".
                json += line;
            }
            reader.close();
        } catch (IOException e) {
            Logger.logThrowable("读取文件流异常", e);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }

        return json;
    }

    public static void writeFile(String content, String path) {
        DataOutputStream dos = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                dos = new DataOutputStream(new FileOutputStream(file));
            } else {
                try {
                    // getParentFile() returns null for a bare file name, and the surrounding catch
                    // absorbs that so createNewFile still runs.
                    file.getParentFile().mkdirs();
                } catch (Exception e) {

                }
                file.createNewFile();
                dos = new DataOutputStream(new FileOutputStream(file));
            }


            // UTF-8, as the file is read back
            dos.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) dos.close();
            } catch (IOException e) {
            }
        }
    }

    public static boolean checkFileExists(File file) {
        if (file == null || !file.exists()) {
            ConfigInfo.mUpdateState = ConfigInfo.UpdateState.apkInstallFailed;
            return false;
        }
        return true;
    }

}
