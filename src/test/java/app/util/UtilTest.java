/*
 * Robolectric tests for the app.util helpers. They cover the device id kept in the device_id
 * preferences, the empty IMEI returned without permission, and the Logger debug switch and error
 * logging under the MuLog tag. They also cover MemoryMonitor's memory figures, pid lookup, cache
 * clearing and cleanup signal, and enabling OrientationListener on a plain context. Both
 * MemoryMonitor tests use cleanupMessages, which starts the cleanup thread and pumps the main
 * looper until a message arrives.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdIsCreatedOnceAndKept() {
        // An empty stored uuid counts as none, so a new id has to be generated; 36 is the length
        // of a standard UUID string.
        app.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("uuid", "").commit();

        String id = DeviceIdProvider.getDeviceId(app);

        assertEquals(36, id.length());
        // A second call returns the same id, so the stored value is read back rather than created
        // again.
        assertEquals(id, DeviceIdProvider.getDeviceId(app));
        assertEquals(id, app.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("uuid", null));
    }

    @Test
    public void imeiIsEmptyWithoutPhoneStatePermission() {
        assertEquals("", DeviceInfo.getImei(app));
    }

    @Test
    public void loggerWritesErrorsAndDebugOnlyWhenEnabled() {
        ShadowLog.clear(); // the app's start logs under the same tag
        // debugEnabled is a static switch checked on each call; while it is off, logDebug writes
        // nothing, which is why only two entries are expected below.
        Logger.debugEnabled = false;
        Logger.logDebug("hidden");
        Logger.debugEnabled = true;
        Logger.logDebug("shown");
        Logger.logThrowable("failed", new IllegalStateException("x"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MuLog");
        assertEquals(2, logs.size());
        assertEquals("shown", logs.get(0).msg);
        // logThrowable logs at error level and attaches the throwable to the entry.
        assertEquals(Log.ERROR, logs.get(1).type);
        assertTrue(logs.get(1).throwable instanceof IllegalStateException);
    }

    @Test
    public void memoryMonitorReadsFiguresFindsPidClearsCacheAndSignalsCleanup() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 1_048_576_000L;
        info.threshold = 209_715_200L;
        info.totalMem = 4_194_304_000L;
        shadowOf(am).setMemoryInfo(info);
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 4321, new String[]{activity.getPackageName()});
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                "other", 99, new String[]{activity.getPackageName()});
        // This entry comes first and lists the package in its package list, so a first match on
        // the package list would return 99; the expected pid 4321 shows that this entry is passed
        // over.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(background);
        processes.add(own);
        shadowOf(am).setProcesses(processes);
        File cached = new File(activity.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());

        MemoryMonitor monitor = new MemoryMonitor(activity);

        // Usable memory is available minus threshold, in KiB: (1,048,576,000 − 209,715,200) / 1024
        // = 819,200. Total memory is 4,194,304,000 / 1024 = 4,096,000.
        assertEquals(819_200L, monitor.getUsableMemory());
        assertEquals(4_096_000L, monitor.getTotalMemory());
        assertEquals(4321, monitor.getProcessPid());
        monitor.clearCacheFiles(activity);
        assertFalse(cached.exists());

        // The cleanup thread delivers a single message with what 0 to the handler.
        assertEquals(List.of(0), cleanupMessages(monitor));
    }

    @Test
    public void memoryMonitorOnTheApplicationContextSignalsCleanup() throws Exception {
        // packageManager is static, so clearing it makes the monitor start on the application
        // context with nothing left over from the activity-based test.
        MemoryMonitor.packageManager = null; // as in a process where no activity built a monitor
        assertEquals(List.of(0), cleanupMessages(new MemoryMonitor(app)));
    }

    private static List<Integer> cleanupMessages(MemoryMonitor monitor) throws InterruptedException {
        List<Integer> messages = new ArrayList<>();
        monitor.startCleanupThread(new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
        // Polls at most 500 times, 10 ms apart, which is about five seconds. Each pass idles the
        // main looper, because the handler delivers on it and Robolectric runs it only when idled.
        for (int i = 0; i < 500 && messages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return messages;
    }

    @Test
    public void orientationListenerStartsAndStopsOnAContext() {
        // No state is checked; the test passes if enable and disable on the application context
        // throw nothing.
        OrientationListener listener = new OrientationListener(app) {};
        listener.enable();
        listener.disable();
    }
}
