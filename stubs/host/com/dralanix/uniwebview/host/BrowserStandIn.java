// Stand-in for the device's browser app that offers Custom Tabs (no browser runs under Robolectric): it declares the
// Custom Tabs service, lets the plugin bind to it, takes the tab that the plugin opens, and closes it, telling the
// plugin's session through its callback binder, as a browser does when the user leaves the tab.
package com.dralanix.uniwebview.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsIntent;

import org.robolectric.shadows.ShadowPackageManager;

public final class BrowserStandIn {
    public static final ComponentName SERVICE = new ComponentName("com.example.browser", "com.example.browser.TabsService");
    private static final int TAB_HIDDEN = 6;

    public static void install(Application app) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(SERVICE);
        packages.addIntentFilterForService(SERVICE, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, new Binder());
    }

    /** The tab the plugin asked the browser to show, or null. */
    public static Intent openedTab(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent != null && SERVICE.getPackageName().equals(intent.getPackage()) ? intent : null;
    }

    /** The user leaves the tab: the browser hides it and tells the session. */
    public static void close(Intent tab) throws RemoteException {
        IBinder session = tab.getExtras().getBinder(CustomTabsIntent.EXTRA_SESSION);
        Parcel data = Parcel.obtain();
        data.writeInt(TAB_HIDDEN);
        data.writeBundle(null);
        data.setDataPosition(0);
        session.transact(1, data, null, 0);
        data.recycle();
    }
}
