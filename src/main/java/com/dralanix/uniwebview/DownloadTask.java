/*
 * Value object describing one download: its type (URL or data), its file name and whether a
 * finished event should be sent. getSource unwraps the source string from whichever type is
 * present. equals, hashCode and toString all cover the same three fields, so tasks with equal
 * fields compare equal and hash alike.
 */
package com.dralanix.uniwebview;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Values representing details of a download task.
 *
 * @param downloadType The type of the download task.
 * @param fileName The file name of this download task.
 * @param shouldSendEvent A Boolean value indicating whether the download finished event should be sent.
 */
public final class DownloadTask {
    /** The type of the download task. */
    public final DownloadType type;

    /** The file name of this download task. */
    public String fileName;

    /** A Boolean value indicating whether the download finished event should be sent. */
    public final boolean shouldSendEvent;

    /**
     * Values representing details of a download task.
     *
     * @param downloadType The type of the download task.
     * @param fileName The file name of this download task.
     * @param shouldSendEvent A Boolean value indicating whether the download finished event should be sent.
     */
    public DownloadTask(DownloadType downloadType, String fileName, boolean shouldSendEvent) {
        Intrinsics.checkNotNullParameter(downloadType, "downloadType");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.type = downloadType;
        // fileName is the only field that can change. Changing it while the task sits in a
        // hash-based collection changes its hash code.
        this.fileName = fileName;
        this.shouldSendEvent = shouldSendEvent;
    }

    /** Returns the source held by the download type. */
    public final String getSource() {
        String source;
        if (this.type instanceof UrlDownloadType) {
            source = this.type.source;
        } else {
            // Only UrlDownloadType and DataDownloadType are handled; any other DownloadType makes
            // getSource throw NoWhenBranchMatchedException.
            if (!(this.type instanceof DataDownloadType)) {
                throw new NoWhenBranchMatchedException();
            }

            source = this.type.source;
        }

        return source;
    }

    /** @see Object#toString */
    @Override
    public String toString() {
        return "DownloadTask(downloadType=" + this.type + ", fileName=" + this.fileName + ", shouldSendEvent=" + this.shouldSendEvent + ')';
    }

    @Override
    public int hashCode() {
        // The fields are combined as (type * 31 + fileName) * 31 + flag. With a type hash of 1, a
        // fileName hash of 2 and shouldSendEvent true, the result is (31 + 2) * 31 + 1 = 1024.
        int result = this.type.hashCode() * 31;
        result += this.fileName.hashCode();
        result = result * 31 + (this.shouldSendEvent ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DownloadTask)) {
            return false;
        } else {
            DownloadTask task = (DownloadTask)other;
            // Intrinsics.areEqual compares by equals and accepts nulls, so type and fileName
            // compare by value, which is consistent with hashCode.
            if (!Intrinsics.areEqual(this.type, task.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileName, task.fileName)) {
                return false;
            } else {
                return this.shouldSendEvent == task.shouldSendEvent;
            }
        }
    }
}
