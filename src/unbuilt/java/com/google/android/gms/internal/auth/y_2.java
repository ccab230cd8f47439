/*
 * Sentinel supplier whose a() always throws IllegalStateException; z_2 compares against the
 * singleton K to know its delegate has already run. It also holds b, which checks that a byte
 * range is well-formed UTF-8. b walks lead and continuation bytes in place and hands a sequence
 * that is cut short at the limit to w0_2.a.
 */
package com.google.android.gms.internal.auth;

public final class y_2 implements w_2 {
    public static final y_2 K = new y_2();

    @Override
    public Object a() {
        throw new IllegalStateException();
    }

    // Checks whether the bytes from index up to limit form well-formed UTF-8.
    public static boolean b(byte[] bArr, int index, int limit) {
        // Non-negative bytes are ASCII, so a leading run of them is skipped without further
        // checks.
        while (index < limit && bArr[index] >= 0) {
            index++;
        }
        int state;
        scan:
        {
            // state stays nonzero when a check fails or a tail is cut short; the result is true
            // only when state ends at 0.
            if (index < limit) {
                while (index < limit) {
                    int next = index + 1;
                    state = bArr[index];
                    if (state < 0) {
                        // Leads below -32 start two-byte sequences, and -64 and -63 are rejected
                        // as overlong by the -62 bound. Continuation bytes are those at or below
                        // -65.
                        if (state < -32) {
                            // A two-byte lead at the last index leaves state holding the negative
                            // lead, so b returns false.
                            if (next >= limit) {
                                break scan;
                            }
                            if (state >= -62) {
                                index += 2;
                                if (bArr[next] <= -65) {
                                    continue;
                                }
                            }
                        } else if (state < -16) {
                            // When fewer than two bytes follow a three-byte lead, w0_2.a judges
                            // the tail, and b is true only if it returns 0.
                            if (next >= limit - 1) {
                                state = w0_2.a(bArr, next, limit);
                                break scan;
                            }
                            int thirdIndex = index + 2;
                            byte second = bArr[next];
                            // After lead -32 the second byte must be at least -96 to reject
                            // overlong forms; after lead -19 it must be below -96 to reject
                            // surrogates.
                            if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                index += 3;
                                if (bArr[thirdIndex] <= -65) {
                                    continue;
                                }
                            }
                        } else {
                            if (next >= limit - 2) {
                                state = w0_2.a(bArr, next, limit);
                                break scan;
                            }
                            int thirdIndex = index + 2;
                            int second = bArr[next];
                            if (second <= -65) {
                                second += 112;
                                // This accepts only code points from U+10000 to U+10FFFF. Lead -16
                                // with second -112 gives 0 + 0 (the shift wraps), so it passes;
                                // second -128 gives -16 >> 30 = -1, which fails. Lead -12 with
                                // second -112 gives 2^30 >> 30 = 1, which also fails.
                                if (second + (state << 28) >> 30 == 0) {
                                    int fourthIndex = index + 3;
                                    if (bArr[thirdIndex] <= -65) {
                                        index += 4;
                                        if (bArr[fourthIndex] <= -65) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        // Any failed lead or continuation check ends the scan with -1.
                        state = -1;
                        break scan;
                    }
                    index = next;
                }
            }
            state = 0;
        }
        return state == 0;
    }
}
