/*
 * Binder interface with a single no-argument callback, onError.
 */
package app.remote.ipc;

import android.os.IInterface;

public interface ErrorCallback extends IInterface {
    void onError();
}
