/*
 * Lifecycle that coordinators drive on a load request: they call begin, pause and clear and query
 * its state, as ThumbnailRequestCoordinator does for its two children.
 */
package app.request;

public interface Request {
    void begin();

    void pause();

    void clear();

    boolean isRunning();

    /**
     * Returns true if this request has completed.
     */
    boolean isComplete();

    /**
     * Returns true if this request has been cleared.
     */
    boolean isCleared();

    /**
     * Returns true if a resource has been set.
     */
    boolean isAnyResourceSet();

    /**
     * Returns true if this request and {@code other} are equivalent.
     */
    boolean isEquivalentTo(Request other);
}
