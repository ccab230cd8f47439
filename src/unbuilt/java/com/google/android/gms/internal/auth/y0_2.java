/*
 * Lite protobuf message with a single field zzd and a shared default instance zzb, which is
 * created and passed to K_2.e in the static block. j parses a byte array into a new message
 * through the schema looked up in g0_2.c. It then checks required fields, so callers get either a
 * usable message or an O_2.
 */
package com.google.android.gms.internal.auth;

import java.io.IOException;

import proto.ParserOptions;

public final class y0_2 extends K_2 {
    private static final y0_2 zzb;
    private L_2 zzd = h0_2.N;

    static {
        y0_2 protoMessage = new y0_2();
        zzb = protoMessage;
        K_2.e(protoMessage);
    }

    public static y0_2 i() {
        return zzb;
    }

    public static y0_2 j(byte[] bArr) throws O_2 {
        K_2 protoMessage = zzb;
        int length = bArr.length;
        G_2 extensionRegistry = G_2.a;
        // The parsed fields go into this new message from b(), not into the shared default
        // instance.
        K_2 message = protoMessage.b();
        g0_2 schemaRegistry;
        try {
            schemaRegistry = g0_2.c;
            j0_2 schema = schemaRegistry.a(message.getClass());
            ParserOptions parserOptions = new ParserOptions();
            extensionRegistry.getClass();
            schema.e(message, bArr, 0, length, parserOptions);
            schema.c(message);
        } catch (O_2 e) {
            throw e;
        } catch (l0_2 e) {
            throw new O_2(e.getMessage());
        } catch (IOException e) {
            if (e.getCause() instanceof O_2) {
                throw ((O_2) e.getCause());
            }
            throw new O_2(e.getMessage(), e);
        } catch (IndexOutOfBoundsException e) {
            throw O_2.c();
        }
        // 1 means known to be initialized, 0 known not to be; anything else is checked against the schema
        byte initialized = (Byte) message.h(1);
        // For a y0_2, h(1) reaches case 0 and returns 1, so the schema check is skipped; a 0 goes
        // straight to the error.
        if (initialized != 1) {
            if (initialized != 0) {
                // For any other flag value the schema's g decides completeness, and h(2) is called
                // afterwards whatever the result.
                boolean complete = schemaRegistry.a(message.getClass()).g(message);
                message.h(2);
                if (complete) {
                    return (y0_2) message;
                }
            }
            l0_2 missingFields = new l0_2("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
            throw new O_2(missingFields.getMessage());
        }
        return (y0_2) message;
    }

    @Override
    public final Object h(int i) {
        // The argument is shifted down by one, so h(1) hits case 0. For example, h(3) gives the
        // i0_2 built from the default instance and the field name "zzd", h(4) gives a new
        // instance, and h(6) gives the default. h(2) and unlisted values give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new i0_2(zzb, new Object[] {"zzd"});
            case 3:
                return new y0_2();
            case 4:
                return new x0_2();
            case 5:
                return zzb;
            default:
                return null;
        }
    }

    public final L_2 k() {
        return this.zzd;
    }
}
