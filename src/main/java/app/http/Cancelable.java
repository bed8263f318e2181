/*
 * Base for cancellable work: cancel sets a volatile flag that throwIfCanceled reports as an
 * IOException.
 */
package app.http;

import java.io.IOException;

public abstract class Cancelable {
    protected volatile boolean canceled;

    public abstract void cancel();

    public void throwIfCanceled() throws IOException {
        if (canceled) throw new IOException("Canceled");
    }
}
