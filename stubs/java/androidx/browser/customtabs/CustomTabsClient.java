// Stand-in for androidx.browser's CustomTabsClient (androidx browser is an AAR that Maven Central does not serve):
// only the members the web-view plugin calls. It finds a browser offering the Custom Tabs service, binds to it and
// opens sessions with it.
package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

public class CustomTabsClient {
    static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    private final IBinder service;
    private final ComponentName componentName;

    CustomTabsClient(IBinder service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /** The first installed browser with the Custom Tabs service, among {@code packages} when given; null if none. */
    public static String getPackageName(Context context, List<String> packages) {
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            String name = info.serviceInfo.packageName;
            if (packages == null || packages.contains(name)) return name;
        }
        return null;
    }

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        if (packageName == null) return false;
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    public CustomTabsSession newSession(CustomTabsCallback callback) {
        if (service == null) return null;
        return new CustomTabsSession(componentName.getPackageName(), callback);
    }
}
