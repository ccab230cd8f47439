/*
 * Bundles several small callbacks in one class: an index-keyed flag reader, an HTTP status check,
 * an error rethrower and a KeyFactory builder. Each shared FLAG_n constant carries an index, and
 * resolve() switches on it to pick one flag, touch that flag's holder class, then convert the raw
 * value to String, Long, int or Boolean. The other three methods ignore the index, so any instance
 * serves them alike, and nothing is mutated after construction.
 */
package app.common;

import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

public final class FlagValue implements ValueSource, http.ResponseCheck, support.ErrorHandler, crypto.EngineFactory {

    /**
     * Chooses the branch of resolve(); it is final, so a given instance returns the same flag on
     * every call.
     */
    public final int index;

    /**
     * Shared instances for indexes 0 through 20; FLAG_20, like any index without its own case,
     * falls to the default branch of resolve().
     */
    public static final FlagValue FLAG_0 = new FlagValue(0);
    public static final FlagValue FLAG_1 = new FlagValue(1);
    public static final FlagValue FLAG_2 = new FlagValue(2);
    public static final FlagValue FLAG_3 = new FlagValue(3);
    public static final FlagValue FLAG_4 = new FlagValue(4);
    public static final FlagValue FLAG_5 = new FlagValue(5);
    public static final FlagValue FLAG_6 = new FlagValue(6);
    public static final FlagValue FLAG_7 = new FlagValue(7);
    public static final FlagValue FLAG_8 = new FlagValue(8);
    public static final FlagValue FLAG_9 = new FlagValue(9);
    public static final FlagValue FLAG_10 = new FlagValue(10);
    public static final FlagValue FLAG_11 = new FlagValue(11);
    public static final FlagValue FLAG_12 = new FlagValue(12);
    public static final FlagValue FLAG_13 = new FlagValue(13);
    public static final FlagValue FLAG_14 = new FlagValue(14);
    public static final FlagValue FLAG_15 = new FlagValue(15);
    public static final FlagValue FLAG_16 = new FlagValue(16);
    public static final FlagValue FLAG_17 = new FlagValue(17);
    public static final FlagValue FLAG_18 = new FlagValue(18);
    public static final FlagValue FLAG_19 = new FlagValue(19);
    public static final FlagValue FLAG_20 = new FlagValue(20);

    /**
     * Any int is accepted; indexes outside 0 to 19 are not rejected and resolve through the
     * default branch.
     */
    public FlagValue(int index) {
        this.index = index;
    }

    @Override
    public Object resolve() {
        // Each case reads the registry first so it is initialized before the flag is read.
        switch (index) {
            case 0: {
                List flags = FlagRegistry.flags;
                M3_2.L.get();
                // String flags are returned as stored; the cast throws ClassCastException if the
                // flag holds another type.
                return (String) O3_2.f.b();
            }
            case 1: {
                List flags = FlagRegistry.flags;
                M3_2.L.get();
                // Long flags are unboxed and reboxed with Long.valueOf, so values from -128 to 127
                // come from the Long cache and a null value throws NullPointerException.
                return Long.valueOf(((Long) O3_2.b.b()).longValue());
            }
            case 2: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                // Narrowing the long to int keeps only the low 32 bits: 4294967297 (2^32 + 1)
                // becomes 1 and 2147483648 becomes -2147483648.
                return (int) ((Long) e3_2.s.b()).longValue();
            }
            case 3: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return (int) ((Long) e3_2.d.b()).longValue();
            }
            case 4: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return (int) ((Long) e3_2.j0.b()).longValue();
            }
            case 5: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return (String) e3_2.c0.b();
            }
            case 6: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return Long.valueOf(((Long) e3_2.j.b()).longValue());
            }
            case 7: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return (String) e3_2.k.b();
            }
            case 8: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return Long.valueOf(((Long) e3_2.Z.b()).longValue());
            }
            case 9: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return (int) ((Long) e3_2.w.b()).longValue();
            }
            case 10: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                // Boolean flags are unboxed and reboxed; Boolean.valueOf returns the shared TRUE
                // or FALSE instance.
                return Boolean.valueOf(((Boolean) e3_2.C.b()).booleanValue());
            }
            case 11: {
                List flags = FlagRegistry.flags;
                // Cases 11 to 14 and 17 touch the holder by reading and casting its L.K.K field
                // rather than calling L.get(); the cast throws ClassCastException on a mismatched
                // type.
                v3_2 entry = (v3_2) u3.L.K.K;
                return Boolean.valueOf(((Boolean) w3_2.a.b()).booleanValue());
            }
            case 12: {
                List flags = FlagRegistry.flags;
                K3_2 entry = (K3_2) J3_2.L.K.K;
                return Boolean.valueOf(((Boolean) L3_2.a.b()).booleanValue());
            }
            case 13: {
                List flags = FlagRegistry.flags;
                g3_2 entry = (g3_2) f3_2.L.K.K;
                return (int) ((Long) h3_2.a.b()).longValue();
            }
            case 14: {
                List flags = FlagRegistry.flags;
                c4_2 entry = (c4_2) b4_2.L.K.K;
                return Boolean.valueOf(((Boolean) d4_2.a.b()).booleanValue());
            }
            case 15: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return (int) ((Long) e3_2.m0.b()).longValue();
            }
            case 16: {
                List flags = FlagRegistry.flags;
                P3_2.L.get();
                return Boolean.valueOf(((Boolean) R3_2.g.b()).booleanValue());
            }
            case 17: {
                List flags = FlagRegistry.flags;
                m3_2 entry = (m3_2) l3_2.L.K.K;
                return Boolean.valueOf(((Boolean) n3_2.b.b()).booleanValue());
            }
            case 18: {
                List flags = FlagRegistry.flags;
                P3_2.L.get();
                return Boolean.valueOf(((Boolean) R3_2.d.b()).booleanValue());
            }
            case 19: {
                List flags = FlagRegistry.flags;
                c3_2.L.get();
                return Long.valueOf(((Long) e3_2.a.b()).longValue());
            }
            // The default branch covers index 20 and every unlisted index, including negatives;
            // the value is unboxed to a primitive, so null throws NullPointerException, then
            // wrapped in a new Boolean object.
            default: {
                T3_2 entry = (T3_2) S3_2.L.K.K;
                boolean value = (Boolean) U3_2.a.b();
                return new Boolean(value);
            }
        }
    }


    @Override
    public Object throwUnchecked(support.Util util) {
        // Throws util itself, so support.Util must be a Throwable type; the method never returns,
        // and the throw keyword only satisfies the compiler.
        throw sneakyThrow(util);
    }

    @Override
    public boolean isSuccessful(http.Response response, int code, String method) {
        // Only exactly 200 counts as success, so 201, 204 or 304 return false; response and method
        // are not consulted.
        return code == 200;
    }

    @Override
    public Object createKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider searches the registered providers in preference order; otherwise only
        // the given provider is tried, and either path throws NoSuchAlgorithmException when the
        // algorithm is unavailable.
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    /** Rethrows the given error without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged, and
        // callers infer T as RuntimeException, so no checked exception is declared.
        throw (T) thrown;
    }
}
