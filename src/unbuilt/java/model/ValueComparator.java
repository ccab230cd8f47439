/*
 * Orders two Xc.e_2 values by passing each through Cd.e_2.g and then b(), and comparing the two
 * results with c2_2.j.
 */
package model;

import com.google.android.gms.internal.measurement.c2_2;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public ValueComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return c2_2.j(Cd.e_2.g((Xc.e_2) obj).b(), Cd.e_2.g((Xc.e_2) obj2).b());
    }
}
