package com.tellerel.sdk2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellerel.sdk2.pager.weal.KyzhWealActivity;

import org.robolectric.Robolectric;

/** Logs a player in, as the game does, and walks the SDK's screens from the float ball. */
public abstract class ScreensTestBase extends KyzhTestBase {

    /** The screen that from started last, created and shown as Android would; fails if it is another class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Registers and logs in name (password secret1), then opens the float menu. */
    protected KyzhWealActivity menu(String name) {
        registerAndLogin(name, "secret1");
        return menu();
    }

    /** Taps the float ball of the player logged in; returns the float menu once its header is loaded. */
    protected KyzhWealActivity menu() {
        FloatWindowHelper.floatView.performClick();
        KyzhWealActivity menu = next(game, KyzhWealActivity.class);
        await(() -> menu.ballInfo != null);
        return menu;
    }

    /** The row of the float menu, tapped; returns the screen it opens. */
    protected static <T extends Activity> T row(Activity from, String id, Class<T> type) {
        tap(from, id);
        return next(from, type);
    }
}
