/*
 * Binder interface with a single no-argument callback, onStart.
 */
package app.remote.ipc;

import android.os.IInterface;

public interface StartCallback extends IInterface {
    void onStart();
}
