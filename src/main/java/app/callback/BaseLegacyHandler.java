/*
 * Supplies a LegacyHandler whose handle ignores its context, request and result, so subclasses
 * that skip overriding it do nothing.
 */
package app.callback;

import android.content.Context;

import model.LegacyRequest;
import model.LegacyResult;

/**
 * Base handler with empty implementation.
 */
public abstract class BaseLegacyHandler implements LegacyHandler {
    @Override
    public void handle(Context ctx, LegacyRequest req, LegacyResult res) {}
}
