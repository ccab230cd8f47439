/*
 * Binder interface with a single no-argument callback, onProgress.
 */
package app.remote.ipc;

import android.os.IInterface;

public interface ProgressCallback extends IInterface {
    void onProgress();
}
