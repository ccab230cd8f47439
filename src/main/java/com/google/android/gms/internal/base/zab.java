/*
 * Binder base that registers itself under a descriptor and screens each incoming call before
 * passing the code, data and reply parcels to M2. The constructor's attachInterface makes
 * queryLocalInterface with that descriptor return this object, and gives getInterfaceDescriptor
 * the value that the interface-token check in onTransact compares against.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public zab(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean M2(int code, Parcel data, Parcel reply) {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // System codes above LAST_CALL_TRANSACTION try the Binder defaults first and fall through
        // to M2 only when those return false.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return M2(code, data, reply);
    }
}
