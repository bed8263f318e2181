package app.request;

/**
 * State of a child request, as a coordinator tracks it.
 */
public enum RequestState {
    RUNNING,
    PAUSED,
    CLEARED,
    SUCCESS,
    FAILED
}
