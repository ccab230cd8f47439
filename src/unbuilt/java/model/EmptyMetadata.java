/*
 * Memberless B1_2 subclass, reached through its one shared INSTANCE.
 */
package model;

import com.google.android.gms.internal.measurement.B1_2;

public final class EmptyMetadata extends B1_2 {

    public static final EmptyMetadata INSTANCE = new EmptyMetadata();
}
