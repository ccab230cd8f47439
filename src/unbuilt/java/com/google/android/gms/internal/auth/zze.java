/*
 * zzb converts an IBinder into an M_2. A null binder gives null, and an object in the same process
 * already registered under the IAuthManagerService descriptor is returned directly. Any other
 * binder is wrapped in an r_2 with that descriptor and 4.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;

public abstract class zze extends zzb implements M_2 {
    public static M_2 zzb(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
        if (queryLocalInterface instanceof M_2) {
            return (M_2) queryLocalInterface;
        }
        return new r_2(iBinder, "com.google.android.auth.IAuthManagerService", 4);
    }
}
