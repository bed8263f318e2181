/*
 * Tests IoUtils in one pass: reading a whole reader into a string, writing UTF-8 text to a file
 * whose parent folders do not exist yet, and checking whether a file exists. A found file leaves
 * ConfigInfo.mUpdateState as it was, and a missing one sets it to apkInstallFailed.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import my.alvinex.update.ConfigInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IoUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsWritesAndReportsAMissingFile() throws Exception {
        // The input breaks the line after the colon but the expected string has no break, so
        // readAll joins lines without adding separators.
        assertEquals("{\"a\":1}", IoUtils.readAll(new BufferedReader(new StringReader("{\"a\":\n1}"))));

        File target = new File(folder.getRoot(), "res/version/Version.json");
        IoUtils.writeFile("{\"v\":\"1.0.2 测试\"}", target.getPath());
        assertEquals("{\"v\":\"1.0.2 测试\"}", new String(Files.readAllBytes(target.toPath()), "UTF-8"));

        // The state is set to a known value first, so the check can show that a found file leaves
        // it unchanged.
        ConfigInfo.mUpdateState = ConfigInfo.UpdateState.checking;
        assertTrue(IoUtils.checkFileExists(target));
        assertEquals(ConfigInfo.UpdateState.checking, ConfigInfo.mUpdateState);
        assertFalse(IoUtils.checkFileExists(new File(folder.getRoot(), "game.apk")));
        assertEquals(ConfigInfo.UpdateState.apkInstallFailed, ConfigInfo.mUpdateState);
    }
}
