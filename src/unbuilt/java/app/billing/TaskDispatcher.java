/*
 * One class implements several callback interfaces, and an integer mode fixed at construction
 * picks the branch each callback takes. accept maps the mode to a TimelineArgs command. handle
 * returns a session result, delegates to the dispatch context or throws. b builds either a keyed
 * primitive from 64-byte key material or a primitive wrapped with an output prefix. notifyIndex
 * and the timeline apply forward their input the same way for every mode, and decodeBitmap is a
 * static helper that turns decode failures into DecodeException.
 */
package app.billing;

import android.graphics.Bitmap;
import android.os.RemoteException;

import app.source.SourceException;

import callback.ConsumerCallback;
import common.MalformedDataException;
import crypto.BasePrimitive;
import image.DecodeException;
import keys.KeyMaterial;
import result.Results;

import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.z1_2;
import com.google.crypto.tink.internal.E_2;
import com.google.crypto.tink.internal.I_2;
import com.google.crypto.tink.internal.e_2;
import com.google.crypto.tink.internal.l_2;
import com.google.crypto.tink.internal.v_2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.List;

public final class TaskDispatcher implements IndexNotifier, AppMeasurementImpl, ConsumerCallback, ClientCommand, E_2 {
    /**
     * Selects the branch in accept, handle, apply and b, and is assigned once by whichever
     * constructor runs.
     */
    public final int mode;

    public TaskDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * The extra argument is not stored; only mode is kept.
     */
    public TaskDispatcher(int mode, Object ignored) {
        this.mode = mode;
    }

    public TaskDispatcher(int mode, Object ignored, Object ignoredToo) {
        this.mode = mode;
    }

    /**
     * Only mode is kept; the text, both ints and the error are not stored.
     */
    public TaskDispatcher(String text, int first, int second, SourceException error, int mode) {
        this.mode = mode;
    }

    /**
     * Passes -1 as the third argument and turns both failure types into DecodeException.
     */
    public static Bitmap decodeBitmap(byte[] data, int length) throws DecodeException {
        try {
            return z1_2.l(data, length, -1);
        } catch (MalformedDataException e) {
            // The message reports both sizes, for example "data.length = 100, input length = 80",
            // so a short length can be told apart from bad data.
            throw new DecodeException("Could not decode image data with BitmapFactory. (data.length = " + data.length
                    + ", input length = " + length + ")", e);
        } catch (IOException e) {
            throw new DecodeException(e);
        }
    }

    /**
     * target must be a TimelineArgs or the cast throws ClassCastException. Modes 5, 6, 7, 8, 10,
     * 11, 13, 14, 19, 21, 23 and 25 call the matching onCommand method, and any other mode, for
     * example 16 or 27, calls onDefaultCommand.
     */
    @Override
    public void accept(Object target) {
        int m = this.mode;
        TimelineArgs cb = (TimelineArgs) target;
        switch (m) {
            case 5:
                cb.onCommand5();
                break;
            case 6:
                cb.onCommand6();
                break;
            case 7:
                cb.onCommand7();
                break;
            case 8:
                cb.onCommand8();
                break;
            case 10:
                cb.onCommand10();
                break;
            case 11:
                cb.onCommand11();
                break;
            case 13:
                cb.onCommand13();
                break;
            case 14:
                cb.onCommand14();
                break;
            case 19:
                cb.onCommand19();
                break;
            case 21:
                cb.onCommand21();
                break;
            case 23:
                cb.onCommand23();
                break;
            case 25:
                cb.onCommand25();
                break;
            default:
                cb.onDefaultCommand();
                break;
        }
    }

    /**
     * Forwards the index unchanged, whatever the mode.
     */
    @Override
    public void notifyIndex(IndexSink sink, int index) throws RemoteException {
        sink.send(index);
    }

    /**
     * Both branches make the same update call, so mode 16 and every other mode behave alike, and
     * player is not read.
     */
    @Override
    public void apply(TimelineArgs timeline, ClientRecord player, List updates) {
        switch (mode) {
            case 16:
                timeline.update(updates);
                break;
            default:
                timeline.update(updates);
                break;
        }
    }

    /**
     * Only modes 2, 9 and 15 return a value. recordId is not read.
     */
    @Override
    public Object handle(DispatchContext dc, ClientRecord player, int recordId) {
        switch (mode) {
            case 2:
                dc.verify(player);
                // The getClass result is discarded; the call only throws NullPointerException when
                // engine is null, before any result is built.
                dc.engine.getClass();
                return Results.of(new SessionResult(-6));
            case 3:
                // Every mode other than 2, 9 and 15 ends in ClassCastException, after dc has been
                // dereferenced so that a null dc throws NullPointerException instead.
                dc.getClass();
                throw new ClassCastException();
            case 4:
                dc.getClass();
                throw new ClassCastException();
            case 9:
                return dc.dispatch(player);
            case 12:
                dc.getClass();
                throw new ClassCastException();
            case 15:
                dc.verify(player);
                dc.engine.getClass();
                return Results.of(new SessionResult(-6));
            case 18:
                dc.getClass();
                throw new ClassCastException();
            case 20:
                dc.getClass();
                throw new ClassCastException();
            case 22:
                dc.getClass();
                throw new ClassCastException();
            default:
                dc.getClass();
                throw new ClassCastException();
        }
    }

    /**
     * Mode 27 reads keyData as KeyMaterial, and every other mode reads it as l_2; passing the
     * wrong type throws ClassCastException.
     */
    @Override
    public Object b(B1_2 keyData) throws GeneralSecurityException {
        switch (mode) {
            case 27:
                KeyMaterial key = (KeyMaterial) keyData;
                // The parameters are checked before the secret bytes are read, so bad parameters
                // fail before any size check.
                keys.KeyValidator.validate(key.parameters);
                Object defaults = primitives.KeyedPrimitive.defaults;
                byte[] bytes = ((binary.ByteSequence) key.secret.value).toByteArray();
                // The length must be exactly 64; for example, 32 bytes throws "invalid key size:
                // 32 bytes; key must have 64 bytes".
                if (bytes.length != 64) {
                    throw new InvalidKeyException(ui.layout.EnumMappings.appendIntAndString(new StringBuilder("invalid key size: "), bytes.length, " bytes; key must have 64 bytes"));
                }
                binary.ByteSequence prefix = key.prefix;
                primitives.KeyedPrimitive primitive = new primitives.KeyedPrimitive(bytes, prefix);
                return primitive;
            default:
                l_2 keySource = (l_2) keyData;
                I_2 parsed = keySource.c;
                l_2.V(parsed);
                e_2 registry = e_2.d;
                String identifier = parsed.a;
                Object created = registry.a(BasePrimitive.class, identifier).a(parsed.c);
                BasePrimitive base = (BasePrimitive) created;
                proto.PrefixType prefixType = parsed.e;
                // The prefix bytes are chosen by the enum ordinal, not by its name. Ordinals 2 and
                // 4 make the same call on parsed.f, ordinal 3 uses a fixed value that does not
                // depend on parsed.f, and ordinal 0 or any ordinal above 4 throws
                // GeneralSecurityException quoting prefixType.code().
                int ordinal = prefixType.ordinal();
                byte[] prefixBytes;
                switch (ordinal) {
                    case 1:
                        prefixBytes = v_2.b(parsed.f).b();
                        break;
                    case 2:
                        prefixBytes = v_2.a(parsed.f).b();
                        break;
                    case 3:
                        prefixBytes = v_2.a.b();
                        break;
                    case 4:
                        prefixBytes = v_2.a(parsed.f).b();
                        break;
                    default:
                        String p1 = "unknown output prefix type ";
                        StringBuilder sb = new StringBuilder(p1);
                        sb.append(prefixType.code());
                        String s = sb.toString();
                        throw new GeneralSecurityException(s);
                }
                wrapper.PrefixedPrimitive wrapped = new wrapper.PrefixedPrimitive(base, prefixType, prefixBytes);
                return wrapped;
        }
    }
}
