/*
 * Transaction handler on top of zzb. Code 1 reads an AuthResult and code 2 reads a string; each
 * then calls e_2.b and throws UnsupportedOperationException. Every other code returns false,
 * leaving the call unhandled.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.Parcel;

import authresults.AuthResult;

public abstract class zzbf extends zzb implements IInterface {
    @Override
    public final boolean M2(Parcel parcel, int i) {
        if (i == 1) {
            AuthResult authResult = (AuthResult) e_2.a(parcel, AuthResult.CREATOR);
            e_2.b(parcel);
            throw new UnsupportedOperationException();
        } else if (i != 2) {
            return false;
        } else {
            parcel.readString();
            e_2.b(parcel);
            throw new UnsupportedOperationException();
        }
    }
}
