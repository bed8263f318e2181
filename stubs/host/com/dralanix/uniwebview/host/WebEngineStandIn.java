// Stand-in for the JavaScript engine of the device's WebView: Robolectric's WebView records the script it is given
// but runs none. This runs that script with Rhino (no page DOM: plain JavaScript only) and hands its result, as JSON
// the way a WebView does, to the callback the web view was given.
package com.dralanix.uniwebview.host;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.robolectric.shadows.ShadowWebView;

public final class WebEngineStandIn {
    /** Runs the script last given to the web view, and returns the JSON result handed to its callback. */
    public static String runScript(WebView view) {
        ShadowWebView shadow = shadowOf(view);
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            Object value = cx.evaluateString(scope, shadow.getLastEvaluatedJavascript(), "page", 1, null);
            Object json = NativeJSON.stringify(cx, scope, value, null, null);
            String result = json instanceof Undefined ? "null" : String.valueOf(json);
            shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(result);
            return result;
        } finally {
            Context.exit();
        }
    }
}
