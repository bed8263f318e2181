// Stand-in for androidx.browser's CustomTabsCallback (androidx browser is an AAR that Maven Central does not serve):
// only the members the web-view plugin calls. The browser reports a tab's navigation events through it.
package androidx.browser.customtabs;

import android.os.Bundle;

public class CustomTabsCallback {
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
