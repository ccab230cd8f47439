/*
 * Binder interface with a single no-argument callback, onResult.
 */
package app.remote.ipc;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult();
}
