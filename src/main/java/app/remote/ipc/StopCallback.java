/*
 * Binder interface with a single no-argument callback, onStop.
 */
package app.remote.ipc;

import android.os.IInterface;

public interface StopCallback extends IInterface {
    void onStop();
}
