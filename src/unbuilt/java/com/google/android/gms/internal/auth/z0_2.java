/*
 * Holds the shared instance L, whose K comes from B1_2.T applied to an A_2 built around a new
 * B0_2. a() returns K's value cast to A0_2, so a value of any other type raises
 * ClassCastException.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.internal.measurement.B1_2;

public final class z0_2 implements w_2 {
    public static final z0_2 L = new z0_2();
    public final w_2 K;

    public z0_2() {
        B0_2 schemaFactory = new B0_2();
        A_2 lazyFactory = new A_2(schemaFactory);
        this.K = B1_2.T(lazyFactory);
    }

    @Override
    public final A0_2 a() {
        return (A0_2) this.K.a();
    }
}
