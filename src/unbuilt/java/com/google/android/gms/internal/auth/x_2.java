/*
 * Memoizing supplier around the delegate K. The first a() call runs K.a() once under the object's
 * lock and stores the result in M. It then sets the volatile flag L, so later calls return M
 * without locking.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;

import text.StringConcat;

public final class x_2 implements Serializable, w_2 {
    public transient volatile boolean L;
    public transient Object M;
    public final w_2 K;

    public x_2(w_2 supplier) {
        K = supplier;
    }

    @Override
    public final Object a() {
        if (!L) {
            synchronized (this) {
                // The check is repeated inside the lock so that two threads passing the outer
                // check together do not both call the delegate.
                if (!L) {
                    Object obj = this.K.a();
                    this.M = obj;
                    // L is written after M, so a thread that reads L as true through the volatile
                    // also sees the stored M.
                    this.L = true;
                    return obj;
                }
            }
        }
        return this.M;
    }

    @Override
    public final String toString() {
        Object obj;
        if (this.L) {
            obj = StringConcat.concat("<supplier that returned ", String.valueOf(this.M), ">");
        } else {
            obj = this.K;
        }
        return StringConcat.concat("Suppliers.memoize(", obj.toString(), ")");
    }
}
