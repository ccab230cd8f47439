/*
 * Handles transaction code 2 only: it reads a Status and then a Bundle through e_2.a, calls e_2.b,
 * then calls c2 from G0_2 and returns true. Other codes return false.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class zzj extends zzb implements G0_2 {
    @Override
    public final boolean M2(Parcel parcel, int i) {
        if (i != 2) {
            return false;
        }
        Status status = (Status) e_2.a(parcel, Status.CREATOR);
        Bundle bundle = (Bundle) e_2.a(parcel, Bundle.CREATOR);
        e_2.b(parcel);
        c2();
        return true;
    }
}
