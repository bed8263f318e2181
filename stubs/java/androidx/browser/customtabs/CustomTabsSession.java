// Stand-in for androidx.browser's CustomTabsSession (androidx browser is an AAR that Maven Central does not serve):
// a session with one browser; the browser calls back through its binder (code 1: int event, Bundle extras).
package androidx.browser.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomTabsSession {
    final String packageName;
    final IBinder callbackBinder;

    CustomTabsSession(String packageName, CustomTabsCallback callback) {
        this.packageName = packageName;
        this.callbackBinder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 1) return super.onTransact(code, data, reply, flags);
                callback.onNavigationEvent(data.readInt(), data.readBundle(getClass().getClassLoader()));
                return true;
            }
        };
    }
}
