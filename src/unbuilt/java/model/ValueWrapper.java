/*
 * B1_2 subclass carrying one Xc.e_2 value fixed at construction.
 */
package model;

import com.google.android.gms.internal.measurement.B1_2;

public final class ValueWrapper extends B1_2 {
    public final Xc.e_2 value;

    public ValueWrapper(Xc.e_2 value) {
        this.value = value;
    }
}
