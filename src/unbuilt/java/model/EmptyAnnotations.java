/*
 * Memberless B1_2 subclass used through its single shared INSTANCE.
 */
package model;

import com.google.android.gms.internal.measurement.B1_2;

public final class EmptyAnnotations extends B1_2 {
    public static final EmptyAnnotations INSTANCE = new EmptyAnnotations();
}
