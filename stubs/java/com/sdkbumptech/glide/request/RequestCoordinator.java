/*
 * Stand-in for the image library's request coordinator (a renamed outside library that no registry
 * serves), with only the members app.request calls: a parent that a coordinator asks for permission
 * and reports each child's success or failure to.
 */
package com.sdkbumptech.glide.request;

import app.request.Request;

public interface RequestCoordinator {
    /** The topmost coordinator. */
    RequestCoordinator getRoot();

    /** A request finished with a resource. */
    void jc(Request request);

    /** A request failed. */
    void jx(Request request);

    /** Whether the request may be cleared. */
    boolean aml(Request request);

    /** Whether the request may report a status change. */
    boolean jw(Request request);

    /** Whether the request may set its resource. */
    boolean sh(Request request);
}
