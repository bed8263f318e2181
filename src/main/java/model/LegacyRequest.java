package model;

/**
 * Handed by a caller to the app.callback handlers; they read nothing from it.
 */
public class LegacyRequest {
}
