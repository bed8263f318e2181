/*
 * Runs the app's start through the hot update with Host, which starts its local servers before
 * each test and stops them after. Each test then checks either the game that results or the
 * version dialog. In the first two tests, a version_code of 0 in the default preferences followed
 * by onCreate stands for a newly installed APK.
 */
package my.alvinex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.alvinex.common_lib.R;

import host.ConfigHost;
import host.Host;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The start through the hot update, as the launcher runs it, and its version dialog. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateMgrTest {
    private final Host host = new Host();

    @Before
    public void servers() throws Exception {
        host.startServers();
    }

    @After
    public void stop() {
        host.stopServers();
    }

    @Test
    public void newApkWipesOldFilesThenTheBackupUrlLeadsIntoTheGame() throws Exception {
        // CurAPKVersion.txt in the external files directory records an applied version. Writing
        // one first lets the test see that the new APK's start deletes it.
        File applied = new File(host.app.getExternalFilesDir(""), "CurAPKVersion.txt");
        Files.writeString(applied.toPath(), "0.9");
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putInt("version_code", 0).commit();
        host.app.onCreate();
        assertFalse(applied.exists());

        // The first config host refuses connections, so the launch must fall back to the second
        // host, whose address the resource update URL then carries.
        host.config.refused = "client-conf.update-one.example";
        host.launch();
        assertNotNull(host.game());
        assertEquals("1.0.0", host.game().GetLocalResVersion());
        assertEquals("http://client-conf.update-two.example/hzzm_780881/Android/TestHotUpdate/res/1.1/",
                host.game().GetResUpdateUrl());
    }

    @Test
    public void newApkWithNoExternalStorageStillStarts() {
        // With external storage in an unknown state, the start must still run and store a non-zero
        // version code.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putInt("version_code", 0).commit();
        host.app.onCreate();
        assertNotEquals(0, PreferenceManager.getDefaultSharedPreferences(host.app).getInt("version_code", 0));
    }

    @Test
    public void versionDialogRetriesFromTheFirstUrl() throws Exception {
        // With the config server stopped, no game starts and the dialog shows the network message.
        host.config.stop();
        host.launch();
        assertNull(host.game());
        AlertDialog dialog = (AlertDialog) host.dialog();
        assertEquals(host.app.getString(R.string.versionInfo_network), shadowOf(dialog).getMessage());

        // A config host serving 1.2 is routed in before the retry. Tapping the dialog's positive
        // button, android:button1, retries from the first URL and reaches server version 1.2.0.
        host.config = new ConfigHost("1.2");
        host.config.route();
        host.run("tap android:button1");
        assertNotNull(host.game());
        assertEquals("1.2.0", host.game().GetServerResVersion());
    }
}
