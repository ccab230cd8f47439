/*
 * Concrete subclass that adds nothing to zzas's transaction handling.
 */
package com.google.android.gms.internal.auth;

public class zzan extends zzas {
}
