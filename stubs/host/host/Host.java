// Stands in for Unity (and for Android's activity manager) in the start and the tests: it launches the app as the
// launcher does, opens each activity the app starts, calls MainActivity's methods by name as Unity does, taps and
// types on the current screen by view id name, saves screenshots, and keeps every callback Unity receives.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import app.trading.ApiUrls;
import app.trading.TradingApiServer;

import com.hy.trading.host.DeviceMedia;
import com.tellerel.sdk2.host.KyzhApiServer;
import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import my.alvinex.MainActivityBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;

public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Every message Unity received, as "object|method|message". */
    public final List<String> callbacks = new CopyOnWriteArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Dialog shownDialog;
    private final Map<WebView, Object[]> pages = new WeakHashMap<>();

    public ConfigHost config;
    public KyzhApiServer kyzh;
    public TradingApiServer trading;

    public Host() {
        UnityPlayer.receiver = callbacks::add;
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)); // as a phone has
    }

    /** Starts the stand-in servers with the app's ids and keys, and points the app at them. */
    public void startServers() throws IOException {
        config = new ConfigHost("1.1");
        config.route();
        kyzh = new KyzhApiServer(string("APP_ID"), string("LOGIN_KEY"));
        kyzh.start();
        com.tellerel.sdk2.ApiUrls.baseUrl = kyzh.baseUrl();
        trading = new TradingApiServer(string("trading_996_app_id"), string("trading_996_app_key"));
        trading.start();
        ApiUrls.instance.setBaseUrl(trading.baseUrl());
        Robolectric.setupContentProvider(DeviceMedia.class, android.provider.MediaStore.AUTHORITY);
    }

    public void stopServers() {
        config.stop();
        kyzh.stop();
        trading.stop();
    }

    public String string(String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /** Starts the launcher activity; runs until the game is up and its SDK has answered, or a dialog shows. */
    public void launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        await(() -> game() == null || !callbacks.isEmpty());
    }

    /** Lets the app run until the condition holds, for ten seconds at most. */
    public void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) step();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public MainActivityBase game() {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() instanceof MainActivityBase) return (MainActivityBase) c.get();
        }
        return null;
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Runs one command: call METHOD [ARGS], js METHOD [ARGS], tap ID, hold ID (a long press), drag ID X Y, shake,
     * allow (the permissions asked for), type ID TEXT, shot FILE.png, wait MS.
     */
    public Object run(String line) throws Exception {
        String[] w = line.trim().split(" ", 3);
        String rest = line.trim().length() > w[0].length() ? line.trim().substring(w[0].length() + 1) : "";
        Object result = null;
        switch (w[0]) {
            case "call": result = call(w[1], w.length > 2 ? w[2] : ""); break;
            case "js": result = js(w[1], w.length > 2 ? w[2].replace("{trading}", trading.baseUrl()) : ""); break;
            case "tap": tap(view(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : -1); break;
            case "hold": view(w[1]).performLongClick(); break;
            case "allow": allow(); break;
            case "drag": drag(view(w[1]), rest.split(" ")); break;
            case "shake": sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30, 30, 0}).build()); break;
            case "type": ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "shot": shot(rest); break;
            case "wait": for (long t = 0; t < Long.parseLong(rest); t += 50) step(); break;
            default: throw new IllegalArgumentException("unknown command: " + line);
        }
        settle();
        return result;
    }

    /** Calls a public method of the game activity by name, as Unity does: no, one or two (first word, rest) args. */
    public Object call(String name, String args) throws Exception {
        MainActivityBase game = game();
        Method chosen = null;
        for (Method m : game.getClass().getMethods()) {
            int n = m.getParameterCount();
            if (m.getName().equals(name) && (args.isEmpty() ? n == 0 : n > 0)
                    && (chosen == null || n < chosen.getParameterCount())) chosen = m;
        }
        if (chosen == null) throw new NoSuchMethodException(name);
        Object[] values = new Object[0];
        if (chosen.getParameterCount() == 1) values = new Object[] {args};
        if (chosen.getParameterCount() == 2) {
            String[] two = args.split(" ", 2);
            values = new Object[] {two[0], two.length > 1 ? two[1] : ""};
        }
        return chosen.invoke(game, values);
    }

    /** Calls a method of the bridge the trading popup on top registered on its web view, as the page does. */
    public Object js(String name, String args) throws Exception {
        Object bridge = shadowOf((WebView) view("mWebView")).getJavascriptInterface("TradingSDKMainPageJs");
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] types = m.getParameterTypes();
            String[] a = types.length == 1 ? new String[] {args} : args.split(" ", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == int.class ? Integer.valueOf(a[i]) : types[i] == boolean.class ? Boolean.valueOf(a[i]) : a[i];
            }
            return m.invoke(bridge, values);
        }
        throw new NoSuchMethodException(name);
    }

    /** Prints what a web view on the screen was newly given: a page to load, or JavaScript to run. */
    private void page(View v) {
        if (v instanceof WebView) {
            ShadowWebView s = shadowOf((WebView) v);
            Object[] now = {s.getLastLoadedUrl(), s.getLastEvaluatedJavascript()};
            Object[] before = pages.put((WebView) v, now);
            if (now[0] != null && (before == null || before[0] != now[0])) System.out.println("page loads: " + now[0]);
            String js = String.valueOf(now[1]);
            if (js.length() > 300) js = js.substring(0, 300) + "... (" + js.length() + " characters)";
            if (now[1] != null && (before == null || before[1] != now[1])) System.out.println("page <- " + js);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) page(((ViewGroup) v).getChildAt(i));
        }
    }

    private ShadowSensorManager sensors() {
        return shadowOf(app.getSystemService(SensorManager.class));
    }

    /** The player allows, in the system's dialog, the permissions the screen on top asked for. */
    public void allow() {
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
    }

    /** A finger held on the view, then moved to the screen's point x y and lifted there. */
    public void drag(View v, String[] xy) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = Float.parseFloat(xy[1]), y = Float.parseFloat(xy[2]);
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, at);
        for (int i = 0; i < 4; i++) step();
        touch(v, t, MotionEvent.ACTION_MOVE, x, y, at);
        touch(v, t, MotionEvent.ACTION_UP, x, y, at);
    }

    /** A touch at the screen's point x y, given to the view in its own coordinates. */
    private static void touch(View v, long down, int action, float x, float y, int[] at) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.offsetLocation(-at[0], -at[1]);
        v.dispatchTouchEvent(e);
    }

    /** Clicks the view, or the row of a list. */
    public void tap(View v, int row) {
        if (row < 0) {
            v.performClick();
            return;
        }
        for (int i = 0; i < 200 && ((AdapterView<?>) v).getCount() <= row; i++) step();
        ((AdapterView<?>) v).performItemClick(null, row, row);
    }

    public View view(String idName) {
        int id = idName.startsWith("android:")
                ? app.getResources().getIdentifier(idName.substring(8), "id", "android")
                : app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (int wait = 0; wait < 200; wait++, step()) {
            List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = id == 0 ? null : roots.get(i).findViewById(id);
                if (v != null && v.isShown()) return v;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on the screen");
    }

    public void shot(String file) throws IOException {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!root.isShown()) continue;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** Lets the app run for about a second of its clock, and on while it starts again (no game, no dialog). */
    public void settle() {
        for (int i = 0; i < 20; i++) step();
        if (game() != null || dialog() != null) return;
        for (int i = 0; i < 600 && game() == null && dialog() == null; i++) step();
        for (int i = 0; i < 20; i++) step();
    }

    /** Advances the main looper 50 ms, opens started activities, closes finished ones, reports a new dialog. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.triggerAtTime <= System.currentTimeMillis()) alarms.fireAlarm(alarm); // as on a device
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = current() == null ? null
                    : shadowOf(current()).getNextStartedActivityForResult(); // the same starts, with request codes
            open(started, r != null && r.intent.filterEquals(started) ? r.requestCode : -1);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean top = i == stack.size() - 1;
            int requestCode = requestCodes.remove(i);
            stack.remove(i).pause().stop().destroy();
            if (top && current() != null) {
                if (requestCode >= 0) {
                    shadowOf(current()).callOnActivityResult(requestCode, shadowOf(a).getResultCode(),
                            shadowOf(a).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
                System.out.println("screen: " + current().getClass().getSimpleName());
            }
        }
        Dialog d = dialog();
        if (d != null && d != shownDialog) {
            CharSequence message = d instanceof AlertDialog && d == ShadowAlertDialog.getLatestAlertDialog()
                    ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() : d.getClass().getSimpleName();
            System.out.println("dialog: " + message);
        }
        shownDialog = d;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) page(root);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            System.out.println("intent (no activity here): " + intent);
            return;
        }
        if (current() != null && !current().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        System.out.println("screen: " + type.getSimpleName());
    }
}
