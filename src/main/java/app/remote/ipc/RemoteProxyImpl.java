/*
 * Concrete BinderProxy that only passes its binder, token and kind to the base class.
 */
package app.remote.ipc;

import android.os.IBinder;

public final class RemoteProxyImpl extends BinderProxy {
    public RemoteProxyImpl(IBinder iBinder, String interfaceToken, int kind) {
        super(iBinder, interfaceToken, kind);
    }
}
