/*
 * Stand-in for androidx.core's PermissionChecker (Google's Maven only): the members the login/pay SDK calls,
 * answered by the platform's own permission check.
 */
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
