/*
 * Memoizing supplier that, after the first a(), replaces its delegate K with the y_2.K sentinel
 * and keeps the result in L. K has no constructor and must be assigned before the first call.
 */
package com.google.android.gms.internal.auth;

import text.StringConcat;

public final class z_2 implements w_2 {
    public volatile w_2 K;
    public Object L;

    @Override
    public final Object a() {
        // The volatile K is read once here for the lock-free check; only the re-check under the
        // lock decides whether the delegate runs.
        w_2 supplier = this.K;
        y_2 sentinel = y_2.K;
        if (supplier != sentinel) {
            synchronized (this) {
                if (this.K != sentinel) {
                    Object obj = this.K.a();
                    this.L = obj;
                    // L is written before the volatile K, so any thread that sees the sentinel
                    // also sees the stored result.
                    this.K = sentinel;
                    return obj;
                }
            }
        }
        return this.L;
    }

    @Override
    public final String toString() {
        // Before the first call this shows the delegate; after it, the stored result.
        Object obj = this.K;
        if (obj == y_2.K) {
            obj = StringConcat.concat("<supplier that returned ", String.valueOf(this.L), ">");
        }
        return StringConcat.concat("Suppliers.memoize(", String.valueOf(obj), ")");
    }
}
