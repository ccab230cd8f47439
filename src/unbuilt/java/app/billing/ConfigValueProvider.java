/*
 * Provides configuration-backed values and a purchase-error logger through one class whose
 * behavior is chosen by the integer kind each instance carries. The static instances fix kinds 12
 * through 29, and computeValue switches on that kind to read one flag value and cast it to
 * Boolean, Long, String or int. The static failIfUnresolved helper checks a media-item list
 * independently of any instance. logPurchaseError picks its message by kind, and get and
 * resolveString do not depend on kind at all.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.q3_2;

/**
 * One class serves several interfaces, so the kind field, not the type, decides which value or
 * message an instance produces.
 */
public final class ConfigValueProvider implements inject.Provider, callback.Callback, flags.StringLookup, flags.FlagSource {
    /**
     * Each constant's name records the type computeValue returns for its kind, e.g. longValue14
     * yields a Long and stringValue18 a String.
     */
    public static final ConfigValueProvider intValue12 = new ConfigValueProvider(12);
    public static final ConfigValueProvider booleanValue13 = new ConfigValueProvider(13);
    public static final ConfigValueProvider longValue14 = new ConfigValueProvider(14);
    public static final ConfigValueProvider booleanValue15 = new ConfigValueProvider(15);
    public static final ConfigValueProvider booleanValue16 = new ConfigValueProvider(16);
    public static final ConfigValueProvider intValue17 = new ConfigValueProvider(17);
    public static final ConfigValueProvider stringValue18 = new ConfigValueProvider(18);
    public static final ConfigValueProvider stringValue19 = new ConfigValueProvider(19);
    public static final ConfigValueProvider longValue20 = new ConfigValueProvider(20);
    public static final ConfigValueProvider intValue21 = new ConfigValueProvider(21);
    public static final ConfigValueProvider longValue22 = new ConfigValueProvider(22);
    public static final ConfigValueProvider longValue23 = new ConfigValueProvider(23);
    public static final ConfigValueProvider longValue24 = new ConfigValueProvider(24);
    public static final ConfigValueProvider longValue25 = new ConfigValueProvider(25);
    public static final ConfigValueProvider longValue26 = new ConfigValueProvider(26);
    public static final ConfigValueProvider stringValue27 = new ConfigValueProvider(27);
    public static final ConfigValueProvider longValue28 = new ConfigValueProvider(28);
    public static final ConfigValueProvider intValue29 = new ConfigValueProvider(29);

    public ConfigValueProvider(int kind) {
        this.kind = kind;
    }

    // Fails with UnsupportedOperationException when any item has no local configuration.
    public static concurrent.ResultFuture failIfUnresolved(collection.MediaItemWrapper mediaItems) {
        // Scanning starts at index 0 and stops at the first item lacking configuration, so later
        // items are never examined once one fails; an empty list goes straight to the successful
        // result.
        collection.ItemIterator iterator = mediaItems.listIterator(0);
        while (iterator.hasNext()) {
            if (((media.MediaItem)iterator.next()).localConfiguration == null) {
                UnsupportedOperationException exception = new UnsupportedOperationException();
                // The failure is delivered inside the returned future rather than thrown, so
                // callers see it only when they read the result.
                concurrent.AbstractResultFuture result = new concurrent.SettableResultFuture();
                result.setException(exception);
                return result;
            }
        }
        // When every item passes, the same list is returned, already completed.
        return common.Support.immediateFuture(mediaItems);
    }

    @Override
    public final Object computeValue() {
        // Kinds with no case here, including 12 and 29, fall through to the final read of e3_2.t.
        switch (this.kind) {
            case 13:
                return new Boolean(((Boolean)q3_2.a.b()).booleanValue());
            case 14:
                // Every case that reads from e3_2 first calls c3_2.L.get() and ignores what it
                // returns.
                c3_2.L.get();
                return (Long)e3_2.b.b();
            case 15:
                return (Boolean)a4_2.a.b();
            case 16:
                return (Boolean)b3_2.a.b();
            case 17:
                c3_2.L.get();
                // The Long is narrowed by a plain int cast, keeping only its low 32 bits, so
                // 4294967297L becomes 1.
                return (int)(((Long)e3_2.k0.b()).longValue());
            case 18:
                c3_2.L.get();
                return (String)e3_2.u0.b();
            case 19:
                c3_2.L.get();
                return (String) e3_2.N.b();
            case 20:
                c3_2.L.get();
                return (Long)e3_2.U.b();
            case 21:
                c3_2.L.get();
                return (int)(((Long)e3_2.K.b()).longValue());
            case 22:
                c3_2.L.get();
                return (Long)e3_2.S.b();
            case 23:
                c3_2.L.get();
                return (Long)e3_2.I.b();
            case 24:
                c3_2.L.get();
                return (Long)e3_2.v0.b();
            case 25:
                c3_2.L.get();
                return (Long)e3_2.i.b();
            case 26:
                c3_2.L.get();
                return (Long)e3_2.V.b();
            case 27:
                c3_2.L.get();
                return (String)e3_2.h.b();
            case 28:
                c3_2.L.get();
                return (Long)e3_2.p0.b();
        }
        c3_2.L.get();
        return (int)(((Long)e3_2.t.b()).longValue());
    }

    @Override
    public final Object get() {
        // A new value is created on each call; the non-null check makes a null from create fail
        // here instead of at a later caller.
        provided.ProvidedValue value = provided.ProvidedValue.create();
        common.Support.checkNotNull(value);
        return value;
    }

    @Override
    public final String resolveString(String key, String value) {
        // Returns null for every key and default value.
        return null;
    }

    public final void logPurchaseError(messages.HandlerError error) {
        switch(this.kind) {
            // Only kind 2 selects the alternative-billing message; every other kind, including the
            // static constants, logs as a purchase-update error.
            case 2:
                Log.e("IN_APP_PURCHASE", "userSelectedalternativeBilling handler error: " + error);
                return;
            default:
                Log.e("IN_APP_PURCHASE", "onPurchaseUpdated handler error: " + error);
                return;
        }
    }

    /**
     * The second argument is ignored; this behaves exactly like the one-argument constructor.
     */
    public ConfigValueProvider(int kind, Object unused) {
        this.kind = kind;
    }

    public final int kind;
}
