package app.cache;

/**
 * Why a load failed, as reported to a request listener.
 */
public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
