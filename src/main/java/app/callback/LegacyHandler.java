/*
 * Declares one deprecated callback taking an Android Context, a LegacyRequest and a LegacyResult
 * to act on.
 */
package app.callback;

import android.content.Context;

import model.LegacyRequest;
import model.LegacyResult;

@Deprecated
public interface LegacyHandler {
    void handle(Context context, LegacyRequest request, LegacyResult result);
}
