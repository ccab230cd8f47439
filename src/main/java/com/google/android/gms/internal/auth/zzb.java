/*
 * Binder base whose onTransact screens each incoming call before handing it to M2 with the parcel
 * and the code. Codes above LAST_CALL_TRANSACTION go to the framework's own handling first and
 * reach M2 only if that declines them. User codes must carry the matching interface token.
 */
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    public boolean M2(Parcel data, int code) {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface reads the caller's interface token and throws SecurityException
            // when it differs from this binder's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return M2(data, code);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
