// Stand-in for androidx.browser's CustomTabsIntent (androidx browser is an AAR that Maven Central does not serve):
// only the members the web-view plugin calls. It opens a URL in the session's browser, with the session's callback
// binder and the toolbar colour in the intent's extras.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CustomTabsIntent {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder(CustomTabsSession session) {
            Bundle extras = new Bundle();
            extras.putBinder(EXTRA_SESSION, session == null ? null : session.callbackBinder);
            intent.putExtras(extras);
            if (session != null) intent.setPackage(session.packageName);
        }

        public Builder setToolbarColor(int color) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent);
        }
    }
}
