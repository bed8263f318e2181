/*
 * Merges the LegacyHandler and ContextAction contracts into one deprecated type that declares no
 * members of its own.
 */
package app.callback;

@Deprecated
public interface CombinedHandler extends LegacyHandler, ContextAction {
}
