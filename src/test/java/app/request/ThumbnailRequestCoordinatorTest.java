/*
 * Drives ThumbnailRequestCoordinator with two recording child requests and a parent that allows
 * everything. The coordinator begins only the first request. When that request fails it begins the
 * second without telling the parent, and loses the right to notify status changes for the first.
 * The second request's success is passed to the parent once and marks the coordinator complete,
 * while failure of both is passed up as a single "failed". A last test checks that RequestOptions
 * built from the same values are equal.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.RequestCoordinator;

import java.util.ArrayList;
import java.util.List;

import app.cache.Transformation;
import key.SourceKey;
import org.junit.Test;

public class ThumbnailRequestCoordinatorTest {

    /** A child request that records what the coordinator tells it. */
    static class Child implements Request {
        final List<String> calls = new ArrayList<>();

        @Override public void begin() { calls.add("begin"); }
        @Override public void pause() { calls.add("pause"); }
        @Override public void clear() { calls.add("clear"); }
        /**
         * The child always reports false, so the coordinator's isComplete and isRunning answers
         * must come from the callbacks it receives.
         */
        @Override public boolean isRunning() { return false; }
        @Override public boolean isComplete() { return false; }
        @Override public boolean isCleared() { return false; }
        @Override public boolean isAnyResourceSet() { return false; }
        @Override public boolean isEquivalentTo(Request other) { return false; }
    }

    /** A parent that allows everything and records what is reported to it. */
    static class Parent implements RequestCoordinator {
        final List<String> reports = new ArrayList<>();

        @Override public RequestCoordinator getRoot() { return this; }
        @Override public void onRequestSuccess(Request request) { reports.add("success"); }
        @Override public void onRequestFailed(Request request) { reports.add("failed"); }
        /**
         * The parent allows every action, so any false answer from the coordinator comes from its
         * own rules.
         */
        @Override public boolean canNotifyCleared(Request request) { return true; }
        @Override public boolean canNotifyStatusChanged(Request request) { return true; }
        @Override public boolean canSetImage(Request request) { return true; }
    }

    @Test
    public void secondRequestRunsOnlyAfterTheFirstFails() {
        Parent parent = new Parent();
        Child full = new Child();
        Child thumb = new Child();
        ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(new Object(), parent);
        // Order matters: the first request is the one begun at once, and the second runs only as
        // its fallback.
        coordinator.setRequests(full, thumb);

        coordinator.begin();
        assertEquals(List.of("begin"), full.calls);
        assertTrue(thumb.calls.isEmpty());
        assertTrue(coordinator.canNotifyStatusChanged(full));

        coordinator.onRequestFailed(full);
        assertEquals(List.of("begin"), thumb.calls);
        // The first failure is handled inside the coordinator; the parent hears nothing yet.
        assertTrue(parent.reports.isEmpty());
        assertFalse(coordinator.canNotifyStatusChanged(full));
        assertFalse(coordinator.isComplete());

        coordinator.onRequestSuccess(thumb);
        assertEquals(List.of("success"), parent.reports);
        assertTrue(coordinator.isComplete());
        // After the second request succeeds, it holds the right to notify status changes in place
        // of the first.
        assertTrue(coordinator.canNotifyStatusChanged(thumb));
        assertSame(parent, coordinator.getRoot());

        coordinator.clear();
        // Clear reaches the second request, which is the one that last ran.
        assertEquals(List.of("begin", "clear"), thumb.calls);
        assertTrue(coordinator.isCleared());
    }

    @Test
    public void failureOfBothIsReportedToParent() {
        Parent parent = new Parent();
        Child full = new Child();
        Child thumb = new Child();
        ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(new Object(), parent);
        coordinator.setRequests(full, thumb);

        coordinator.begin();
        coordinator.onRequestFailed(full);
        coordinator.onRequestFailed(thumb);

        // Two child failures yield exactly one report to the parent.
        assertEquals(List.of("failed"), parent.reports);
        assertFalse(coordinator.isRunning());
        assertFalse(coordinator.isComplete());
    }

    @Test
    public void optionsAreEqualWhenTheirValuesAre() {
        // Anonymous SourceKey and Transformation use identity equality, so options built from the
        // same instance must compare equal while different instances differ.
        SourceKey key = new SourceKey() {};
        Transformation transformation = new Transformation() {};

        assertEquals(RequestOptions.signatureOf(key), RequestOptions.signatureOf(key));
        assertEquals(RequestOptions.signatureOf(key).hashCode(), RequestOptions.signatureOf(key).hashCode());
        assertNotEquals(RequestOptions.signatureOf(key), RequestOptions.signatureOf(new SourceKey() {}));
        assertEquals(RequestOptions.withTransformation(transformation), RequestOptions.withTransformation(transformation));
        assertNotEquals(RequestOptions.withResourceClass(String.class), RequestOptions.withResourceClass(Integer.class));
    }
}
