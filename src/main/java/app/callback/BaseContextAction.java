/*
 * Gives ContextAction implementers a no-op dispatch, an isEnabled that always returns true, and
 * the inherited no-op handle.
 */
package app.callback;

import android.content.Context;

import model.ContextEvent;

public abstract class BaseContextAction extends BaseLegacyHandler implements ContextAction {
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void dispatch(Context ctx, ContextEvent event) {}
}
