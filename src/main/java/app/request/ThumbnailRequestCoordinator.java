/*
 * Tracks both child requests in fullState and thumbState under one caller-supplied lock. Child
 * callbacks drive the state changes: success goes to onRequestSuccess, and failure goes to
 * onRequestFailed, which moves control from fullRequest to thumbRequest. Only thumbRequest's final
 * failure and every success are passed up to parentCoordinator. Permission checks join the
 * coordinator's own rule with the parent's answer. setRequests must run before any other method,
 * because the children are used without null checks.
 */
package app.request;

import com.bumptech.glide.request.RequestCoordinator;

/**
 * A request coordinator that runs a first request and starts the second one once the first
 * has failed, asking a parent {@link RequestCoordinator} for permission where one exists.
 */
public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    public final Object requestLock;

    public final RequestCoordinator parentCoordinator;

    /**
     * volatile so that isEquivalentTo, which reads them without the lock, sees the values set by
     * setRequests.
     */
    public volatile Request fullRequest;
    public volatile Request thumbRequest;

    public RequestState fullState = RequestState.CLEARED;
    public RequestState thumbState = RequestState.CLEARED;

    public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator parentCoordinator) {
        this.requestLock = requestLock;
        this.parentCoordinator = parentCoordinator;
    }


    public void setRequests(Request fullRequest, Request thumbRequest) {
        this.fullRequest = fullRequest;
        this.thumbRequest = thumbRequest;
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            // A second begin while fullRequest is running does nothing; after a pause, clear,
            // success or failure it starts fullRequest again, never thumbRequest.
            if (fullState != RequestState.RUNNING) {
                fullState = RequestState.RUNNING;
                fullRequest.begin();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            fullState = RequestState.CLEARED;
            fullRequest.clear();

            // thumbRequest leaves CLEARED only when onRequestFailed starts it, so it is cleared only
            // if it was ever started.
            if (thumbState != RequestState.CLEARED) {
                thumbState = RequestState.CLEARED;
                thumbRequest.clear();
            }
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            if (fullState == RequestState.RUNNING) {
                fullState = RequestState.PAUSED;
                fullRequest.pause();
            }
            if (thumbState == RequestState.RUNNING) {
                thumbState = RequestState.PAUSED;
                thumbRequest.pause();
            }
        }
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        if (other instanceof ThumbnailRequestCoordinator) {
            ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) other;
            // Both children must match pairwise; the states and parents are not compared.
            return fullRequest.isEquivalentTo(that.fullRequest)
                    && thumbRequest.isEquivalentTo(that.thumbRequest);
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            return fullState == RequestState.RUNNING || thumbState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            // Success of either child counts, so a finished thumbRequest makes the coordinator
            // complete even though fullRequest failed.
            return (fullState == RequestState.SUCCESS) || (thumbState == RequestState.SUCCESS);
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return (fullState == RequestState.CLEARED) && (thumbState == RequestState.CLEARED);
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return fullRequest.isAnyResourceSet() || thumbRequest.isAnyResourceSet();
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            // Walks up through the parents and returns the topmost coordinator, the one with no
            // parent.
            return (parentCoordinator != null) ? parentCoordinator.getRoot() : this;
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // An unknown request changes no state but is still reported to the parent as this
            // coordinator.
            if (request.equals(fullRequest)) {
                fullState = RequestState.SUCCESS;
            } else if (request.equals(thumbRequest)) {
                thumbState = RequestState.SUCCESS;
            }
            if (parentCoordinator != null) {
                parentCoordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (requestLock) {
            if (request.equals(thumbRequest)) {
                // The second request failed as well, so the failure is reported to the parent.
                thumbState = RequestState.FAILED;
                if (parentCoordinator != null) {
                    parentCoordinator.onRequestFailed(this);
                }
            } else {
                // Failure from any request other than thumbRequest counts as fullRequest's failure
                // and is not passed to the parent.
                fullState = RequestState.FAILED;
                // Start the second request unless it is already running.
                if (thumbState != RequestState.RUNNING) {
                    thumbState = RequestState.RUNNING;
                    thumbRequest.begin();
                }
            }
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (requestLock) {
            // Only fullRequest can pass, and only when the parent, if there is one, allows it.
            return parentCanNotifyCleared() && request.equals(fullRequest);
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (requestLock) {
            // Before fullRequest fails only fullRequest passes; afterwards only a finished
            // thumbRequest passes, always subject to the parent's answer.
            return parentCanNotifyStatusChanged() && isCurrentRequest(request);
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (requestLock) {
            // Depends only on the parent; the request argument is ignored, so both children get
            // the same answer.
            return parentCanSetImage();
        }
    }

    /**
     * Returns {@code true} for the first request while it has not failed, and afterwards for the
     * second request once that one has finished.
     */
    public final boolean isCurrentRequest(Request request) {
        // Example: after fullRequest fails while thumbRequest is RUNNING, neither child passes;
        // once thumbRequest reaches SUCCESS, thumbRequest passes.
        if (fullState == RequestState.FAILED) {
            return request.equals(thumbRequest)
                    && (thumbState == RequestState.SUCCESS
                    || thumbState == RequestState.FAILED);
        } else {
            return request.equals(fullRequest);
        }
    }

    /**
     * With no parent each check passes; otherwise the parent is asked about this coordinator, not
     * about the child.
     */
    public final boolean parentCanNotifyCleared() {
        return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
    }

    public final boolean parentCanNotifyStatusChanged() {
        return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
    }

    public final boolean parentCanSetImage() {
        return parentCoordinator == null || parentCoordinator.canSetImage(this);
    }
}
