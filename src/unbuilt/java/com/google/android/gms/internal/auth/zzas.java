/*
 * Transaction handler on top of zzb for codes 1 through 7. Each case reads its arguments from the
 * parcel with e_2.a, using the matching CREATOR (Status, AuthRequest, AuthPayload, AuthSession),
 * and then calls e_2.b. It then throws UnsupportedOperationException. Unknown codes return false,
 * so onTransact reports the call as unhandled.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.Parcel;

import authmodels.AuthPayload;
import authmodels.AuthRequest;
import authmodels.AuthSession;

import com.google.android.gms.common.api.Status;

public abstract class zzas extends zzb implements IInterface {
    @Override
    public final boolean M2(Parcel parcel, int i) {
        switch (i) {
            case 1: {
                Status status = (Status) e_2.a(parcel, Status.CREATOR);
                e_2.b(parcel);
                throw new UnsupportedOperationException();
            }
            case 2: {
                // Arguments are read in a fixed order: Status first, then the request, matching
                // the sender's write order.
                Status status2 = (Status) e_2.a(parcel, Status.CREATOR);
                AuthRequest authRequest = (AuthRequest) e_2.a(parcel, AuthRequest.CREATOR);
                e_2.b(parcel);
                throw new UnsupportedOperationException();
            }
            case 3: {
                Status status3 = (Status) e_2.a(parcel, Status.CREATOR);
                AuthPayload authPayload = (AuthPayload) e_2.a(parcel, AuthPayload.CREATOR);
                e_2.b(parcel);
                throw new UnsupportedOperationException();
            }
            // Code 4 reads nothing from the parcel before throwing.
            case 4:
                throw new UnsupportedOperationException();
            case 5: {
                Status status4 = (Status) e_2.a(parcel, Status.CREATOR);
                e_2.b(parcel);
                throw new UnsupportedOperationException();
            }
            case 6: {
                // The byte array is read and dropped, which still moves the parcel position past
                // it before e_2.b.
                parcel.createByteArray();
                e_2.b(parcel);
                throw new UnsupportedOperationException();
            }
            case 7: {
                AuthSession authSession = (AuthSession) e_2.a(parcel, AuthSession.CREATOR);
                e_2.b(parcel);
                throw new UnsupportedOperationException();
            }
            default:
                return false;
        }
    }
}
