/*
 * Listener contract with a reset hook and a load-error callback that returns a boolean.
 */
package app.source;

import ipc.IpcMessage;

public interface SourceListener {
    void reset();
    boolean onLoadError(android.net.Uri uri, IpcMessage msg, boolean retryable);
}
