/*
 * Implements Uc.c_2 and owns one EventParcel, created along with the holder.
 */
package app.holder;

public final class ModuleHolder implements Uc.c_2 {
    public final EventParcel parcel = new EventParcel();

}
