/*
 * Handles transaction code 2 by reading a Status and then a Bundle and passing both to a_2.d
 * together with field n. Any other code returns false.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class zzn extends zzb implements IInterface {
    @Override
    public final boolean M2(Parcel parcel, int i) {
        if (i != 2) {
            return false;
        }
        Status status = (Status) e_2.a(parcel, Status.CREATOR);
        Bundle bundle = (Bundle) e_2.a(parcel, Bundle.CREATOR);
        e_2.b(parcel);
        // This cast requires the object to be a J0_2, or a ClassCastException is raised after the
        // parcel has been read.
        a_2.d(status, bundle, ((J0_2) this).n);
        return true;
    }
}
