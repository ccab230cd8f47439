/*
 * Handles transaction code 2 only: it reads a Status and then AuthDetails through e_2.a, calls
 * e_2.b, then calls w2 from H0_2 and returns true. Other codes return false, so onTransact reports
 * them unhandled.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import authdetails.AuthDetails;

import com.google.android.gms.common.api.Status;

public abstract class zzl extends zzb implements H0_2 {
    @Override
    public final boolean M2(Parcel parcel, int i) {
        if (i != 2) {
            return false;
        }
        Status status = (Status) e_2.a(parcel, Status.CREATOR);
        AuthDetails authDetails = (AuthDetails) e_2.a(parcel, AuthDetails.CREATOR);
        e_2.b(parcel);
        w2();
        return true;
    }
}
