/*
 * Stand-in for Glide's request coordinator (Maven Central serves Glide only as an AAR, and its
 * interface takes Glide's own Request type where app.request has its own), with only the members
 * app.request calls: a parent that a coordinator asks for permission and reports each child's
 * success or failure to.
 */
package com.bumptech.glide.request;

import app.request.Request;

public interface RequestCoordinator {
    /** The topmost coordinator. */
    RequestCoordinator getRoot();

    /** A request finished with a resource. */
    void onRequestSuccess(Request request);

    /** A request failed. */
    void onRequestFailed(Request request);

    /** Whether the request may be cleared. */
    boolean canNotifyCleared(Request request);

    /** Whether the request may report a status change. */
    boolean canNotifyStatusChanged(Request request);

    /** Whether the request may set its resource. */
    boolean canSetImage(Request request);
}
