/*
 * Declares one deprecated callback that receives an Android Context together with a ContextEvent.
 */
package app.callback;

import android.content.Context;

import model.ContextEvent;

@Deprecated
public interface ContextAction {
    void dispatch(Context ctx, ContextEvent event);
}
