/*
 * Binder interface with a single no-argument callback, onPreview.
 */
package app.remote.ipc;

import android.os.IInterface;

public interface PreviewCallback extends IInterface {
    void onPreview();
}
