package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder stub: checks the interface token, then passes the call to M2.
 */
public class zzb extends Binder implements IInterface {
    public boolean M2(Parcel parcel, int i) {
        throw null;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF are reserved system transactions and go to Binder first; user codes
        // must carry the interface descriptor.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return M2(parcel, i);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
