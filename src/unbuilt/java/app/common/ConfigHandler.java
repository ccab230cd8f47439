/*
 * Bundles three small strategies behind one integer kind: reading a typed flag value, judging a
 * server response, and creating a KeyAgreement. The static constants carry kinds 0 through 20, and
 * get switches on the kind to pick which static field to read and how to cast it. handleResponse
 * has a dedicated branch for kind 21 and a shared branch for every other kind. getInstance ignores
 * the kind. Instances hold no state besides the kind, so one shared constant can serve many
 * callers.
 */
package app.common;

import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t3;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;

import crypto.KeyAgreementFactory;
import transport.BatchSender;
import transport.ReportSender;
import transport.Request;
import transport.ResponseHandler;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.KeyAgreement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class implements ValueSource, ResponseHandler and KeyAgreementFactory, so the same instance
 * can be passed to code expecting any of the three; only get and handleResponse depend on the
 * kind.
 */
public final class ConfigHandler implements ValueSource, ResponseHandler, KeyAgreementFactory {
    // Each instance reads one flag value; the number is its kind.
    public static final ConfigHandler FLAG_0 = new ConfigHandler(0);
    public static final ConfigHandler FLAG_1 = new ConfigHandler(1);
    public static final ConfigHandler FLAG_2 = new ConfigHandler(2);
    public static final ConfigHandler FLAG_3 = new ConfigHandler(3);
    public static final ConfigHandler FLAG_4 = new ConfigHandler(4);
    public static final ConfigHandler FLAG_5 = new ConfigHandler(5);
    public static final ConfigHandler FLAG_6 = new ConfigHandler(6);
    public static final ConfigHandler FLAG_7 = new ConfigHandler(7);
    public static final ConfigHandler FLAG_8 = new ConfigHandler(8);
    public static final ConfigHandler FLAG_9 = new ConfigHandler(9);
    public static final ConfigHandler FLAG_10 = new ConfigHandler(10);
    public static final ConfigHandler FLAG_11 = new ConfigHandler(11);
    public static final ConfigHandler FLAG_12 = new ConfigHandler(12);
    public static final ConfigHandler FLAG_13 = new ConfigHandler(13);
    public static final ConfigHandler FLAG_14 = new ConfigHandler(14);
    public static final ConfigHandler FLAG_15 = new ConfigHandler(15);
    public static final ConfigHandler FLAG_16 = new ConfigHandler(16);
    public static final ConfigHandler FLAG_17 = new ConfigHandler(17);
    public static final ConfigHandler FLAG_18 = new ConfigHandler(18);
    public static final ConfigHandler FLAG_19 = new ConfigHandler(19);
    public static final ConfigHandler FLAG_20 = new ConfigHandler(20);
    /**
     * Fixed at construction; the constructor is public, so kinds outside 0 to 20, such as 21 for
     * handleResponse, need a new instance.
     */
    public final int kind;

    public ConfigHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        List list;
        // Each case first touches a static holder, through get() or the L.K.K chain, and then
        // reads the value with b() and casts it to the case's expected type. A wrong type makes
        // the cast throw ClassCastException.
        switch (this.kind) {
            case 0: {
                list = MeasurementFlags.ALL;
                // Cases 0 to 2 read from the same holder, returning Boolean, Long and Double
                // values respectively.
                M3_2.L.get();
                Boolean value = (Boolean) O3_2.a.b();
                return value;
            }
            case 1: {
                list = MeasurementFlags.ALL;
                M3_2.L.get();
                Long value = (Long) O3_2.e.b();
                return value;
            }
            case 2: {
                list = MeasurementFlags.ALL;
                M3_2.L.get();
                Double value = (Double) O3_2.c.b();
                return value;
            }
            case 3:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                // The Long is narrowed to int, which keeps only the low 32 bits: 4294967297L
                // becomes 1, and 2147483648L becomes -2147483648. Cases 5, 8, 9 and 19 narrow the
                // same way.
                return (int) ((Long) e3_2.q.b()).longValue();
            case 4: {
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                Long value = (Long) e3_2.e0.b();
                return value;
            }
            case 5:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                return (int) ((Long) e3_2.p.b()).longValue();
            case 6:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                // String results are returned as read, so a null stays null.
                return (String) e3_2.a0.b();
            case 7:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                return (String) e3_2.w0.b();
            case 8:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                return (int) ((Long) e3_2.r0.b()).longValue();
            case 9:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                return (int) ((Long) e3_2.X.b()).longValue();
            case 10: {
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                Boolean value = (Boolean) e3_2.c.b();
                return value;
            }
            case 11: {
                list = MeasurementFlags.ALL;
                // The cast result is not used, but the cast still runs and would throw
                // ClassCastException if the holder had another type. The same holds in cases 12,
                // 13, 14 and 18.
                v3_2 flags = (v3_2) u3.L.K.K;
                Boolean value = (Boolean) w3_2.b.b();
                return value;
            }
            case 12: {
                list = MeasurementFlags.ALL;
                v3_2 flags = (v3_2) u3.L.K.K;
                Boolean value = (Boolean) w3_2.c.b();
                return value;
            }
            case 13: {
                list = MeasurementFlags.ALL;
                r4_2 flags = (r4_2) q4_2.L.K.K;
                Boolean value = (Boolean) s4_2.a.b();
                return value;
            }
            case 14: {
                list = MeasurementFlags.ALL;
                s3_2 flags = (s3_2) r3_2.L.K.K;
                Boolean value = (Boolean) t3.b.b();
                return value;
            }
            case 15: {
                list = MeasurementFlags.ALL;
                P3_2.L.get();
                Boolean value = (Boolean) R3_2.f.b();
                return value;
            }
            case 16: {
                list = MeasurementFlags.ALL;
                P3_2.L.get();
                Boolean value = (Boolean) R3_2.h.b();
                return value;
            }
            case 17: {
                list = MeasurementFlags.ALL;
                P3_2.L.get();
                Boolean value = (Boolean) R3_2.e.b();
                return value;
            }
            case 18: {
                list = MeasurementFlags.ALL;
                X2_2 flags = (X2_2) W2_2.L.K.K;
                Boolean value = (Boolean) Y2_2.a.b();
                return value;
            }
            case 19:
                list = MeasurementFlags.ALL;
                c3_2.L.get();
                return (int) ((Long) e3_2.n0.b()).longValue();
            // Covers kind 20 and any kind not listed. Unlike the other Boolean cases, the value is
            // unboxed here, so a null value throws NullPointerException instead of being returned.
            default: {
                H3_2 flags = (H3_2) G3_2.L.K.K;
                Boolean value = (Boolean) I3_2.a.b();
                return value.booleanValue();
            }
        }
    }

    @Override
    public boolean handleResponse(Request request, int statusCode, String body) {
        // Only kind 21 gets its own handling; it differs from the shared path in treating 413 as a
        // failure and logging through ReportSender.
        switch (this.kind) {
            case 21:
                boolean handled = false;
                // Any status other than 200, including 413 and other 2xx codes, returns false
                // before the body is parsed.
                if (statusCode != 200) {
                    return false;
                }
                try {
                    // A missing status key falls back to the empty string, so it reports false
                    // rather than throwing. Matching ignores case, so "OK" and "Ok" also count as
                    // success.
                    if (new JSONObject(body).optString("status", "").equalsIgnoreCase("ok")) {
                        handled = true;
                    }
                    return handled;
                } catch (JSONException e) {
                    ReportSender.LOG.e("error in handle()", e);
                    return false;
                }
            default:
                break;
        }
        // A payload rejected as too large counts as handled.
        if (statusCode == 413) {
            return true;
        }
        if (statusCode != 200) {
            return false;
        }
        try {
            // A body such as {"status":"ok"} returns true, while {"status":"error"} or {} returns
            // false.
            return new JSONObject(body).optString("status", "").equalsIgnoreCase("ok");
        } catch (JSONException e) {
            // Malformed JSON is logged and reported as unhandled instead of propagating the
            // exception to the caller.
            BatchSender.LOG.e("error in handle()", e);
            return false;
        }
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With no provider, the JCA picks the first installed provider that supports the
        // algorithm; with one given, only that provider is asked. Either path throws
        // NoSuchAlgorithmException when the algorithm is unsupported.
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }
}
