/*
 * Concrete subclass that adds nothing to zzbf's transaction handling.
 */
package com.google.android.gms.internal.auth;

public class zzbd extends zzbf {
}
